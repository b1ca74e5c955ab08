/*
 * Turns raw touches on a view into click, hold and release callbacks, using a short timer started
 * on press to tell a tap from a hold.
 */
package story.touch

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TouchUserEvent(
    private val clickCallback: () -> Unit,
    val touchCallback: () -> Unit,
    private val untouchCallback: () -> Unit
) : View.OnTouchListener {

  private var disposable: Disposable? = null

  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    view?.performClick()
    when (event?.action) {
      MotionEvent.ACTION_DOWN -> {
        // Emits 300 ticks one millisecond apart, the first at once, so touchCallback runs about
        // 300 times; after completion the subscription reports itself disposed.
        disposable = Observable.intervalRange(1, 300, 0, 1, TimeUnit.MILLISECONDS)
            .subscribe {
              touchCallback()
            }
      }
      MotionEvent.ACTION_UP -> {
        // Released while the timer still runs: treat as a click.
        if (disposable != null && disposable?.isDisposed == false) {
          clickCallback()
          disposable?.dispose()
        } else {
          untouchCallback()
        }
      }
    }
    // Returning true keeps this listener receiving the gesture's later events, including
    // ACTION_UP.
    return true
  }

}
