package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class KeyboardVisibilityListener constructor(view: View?, val listener: (Boolean) -> Unit) :
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so this listener does not keep the view alive.
     */
    val viewRef = WeakReference(view)

    override fun onGlobalLayout() {
        val r = Rect()
        viewRef.get()?.getWindowVisibleDisplayFrame(r) // r will be populated with the coordinates of your view that area still visible.
        // If the view is gone, the height is 0 and the keyboard is reported hidden.
        val hr = viewRef.get()?.rootView?.height ?: 0
        val keypadHeight: Int = hr - r.bottom
        // Example: root 2000 px, visible bottom 1400 px gives 600 > 300, so visible.
        val isVisible = keypadHeight > hr * 0.15 // if more than 15% of the screen, its probably a keypad

        // Called on every layout pass, even when visibility has not changed.
        listener(isVisible)
    }
}
