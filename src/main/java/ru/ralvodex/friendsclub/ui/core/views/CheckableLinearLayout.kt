/*
 * An abstract LinearLayout that implements Checkable by keeping a checked flag and merging
 * state_checked into its drawable state. State-list backgrounds and tints on it follow setChecked
 * and toggle.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

abstract class CheckableLinearLayout(context: Context) : LinearLayout(context, null, 0), Checkable {

    companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checked = false

    final override fun isChecked() = checked

    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Drawable state is refreshed only when the value really changes. Subclasses may override
        // setChecked, but isChecked and toggle are final.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    final override fun toggle() {
        setChecked(!checked)
    }
}
