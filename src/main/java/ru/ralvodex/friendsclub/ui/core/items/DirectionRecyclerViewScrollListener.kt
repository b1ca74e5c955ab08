/*
 * Reports the vertical scroll direction: true for positive dy, false for negative, and nothing
 * when dy is zero. Each report is posted to the main thread, so it runs after onScrolled returns.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

class DirectionRecyclerViewScrollListener(
    @JvmField val directionAction: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 -> handler.post { directionAction(true) }
            dy < 0 -> handler.post { directionAction(false) }
        }
    }
}
