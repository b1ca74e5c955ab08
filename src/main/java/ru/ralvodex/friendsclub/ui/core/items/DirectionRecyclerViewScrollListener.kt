package ru.ralvodex.friendsclub.ui.core.items

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.mvi.bridge.ProductListActionHandler

class DirectionRecyclerViewScrollListener(
    private val directionAction: ProductListActionHandler
) : RecyclerView.OnScrollListener() {

    /**
     * Callbacks run on the main thread after onScrolled returns.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // A dy of zero reports no direction.
        when {
            dy > 0 -> handler.post { directionAction.onScrollDown() }
            dy < 0 -> handler.post { directionAction.onScrollUp() }
        }
    }
}
