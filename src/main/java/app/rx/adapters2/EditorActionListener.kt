package app.rx.adapters2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Drops the field's focus on its keyboard action. kind 3 is a form input whose action is Next,
 * kind 4 the last input of the delivery address, whose action is Done.
 */
class EditorActionListener(val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val action = when (kind) {
            3 -> EditorInfo.IME_ACTION_NEXT
            else -> EditorInfo.IME_ACTION_DONE
        }
        if (actionId == action) {
            v.clearFocus()
        }
        // Returning false leaves the default editor action handling in place.
        return false
    }
}
