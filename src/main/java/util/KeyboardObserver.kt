package util

import android.view.View
import app.keyboard.KeyboardLayoutCancellable
import app.keyboard.KeyboardLayoutListener
import io.reactivex.Observable

/**
 * Tells whether the soft keyboard is open from the height of [view]: the keyboard counts as open
 * while the view is clearly lower than the largest height seen.
 */
class KeyboardObserver(@JvmField val view: View) {

    /**
     * The largest height of the view seen so far; only grows.
     */
    @JvmField
    var maxHeight: Int = 0

    enum class KeyboardStatus {
        OPEN,
        CLOSED
    }

    /**
     * Emits the status on every layout pass of the view until disposed, so a status may repeat.
     */
    fun observe(): Observable<KeyboardStatus> = Observable.create { emitter ->
        val layoutListener = KeyboardLayoutListener(this, emitter)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        emitter.setCancellable(KeyboardLayoutCancellable(this, layoutListener))
    }
}
