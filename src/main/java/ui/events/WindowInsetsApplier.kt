package ui.events

import android.view.View
import android.view.WindowInsets

/**
 * Set on the tab hosts' navigation bars in place of the views' own inset handling: the insets pass
 * through unchanged, and the bar adds no padding for them, whatever kind the host passes.
 */
class WindowInsetsApplier(@JvmField val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets
}
