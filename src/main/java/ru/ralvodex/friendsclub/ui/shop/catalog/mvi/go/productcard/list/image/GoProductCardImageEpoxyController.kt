/*
 * Shows a product's image URLs as a list and reports, as an Observable of indexes, which image
 * became focused. Each URL becomes an image model whose action listener carries its index. The
 * static onImageBound pushes that index into a private relay, tagged with EVENT_IMAGE_FOCUS_INDEX,
 * only when the visibility state is FOCUSED_VISIBLE. itemFocused reads the relay by that key.
 * Visibility states come from an EpoxyVisibilityTracker, which the attach and detach hooks keep
 * one per RecyclerView.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.shop.accessibility.ProductCardImageAccessibilityCommand
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model.GoProductCardImageModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model.GoProductCardImageModelViewModel_

class GoProductCardImageEpoxyController : TypedEpoxyController<List<String?>?>() {

    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    // One tracker a list, so a late detach of an old list leaves the new list's tracker working.
    private val visibilityTrackers = HashMap<RecyclerView, EpoxyVisibilityTracker>()

    /**
     * The relay's payload is typed Any, so it is cast with the boxed Integer class; the primitive
     * int class would make the cast fail.
     */
    fun itemFocused(): Observable<Int> = eventRelay.filterMap(EVENT_IMAGE_FOCUS_INDEX).cast(Int::class.javaObjectType)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // getOrPut reuses the existing tracker if the same RecyclerView attaches again instead of
        // creating a second one.
        visibilityTrackers.getOrPut(recyclerView) { EpoxyVisibilityTracker() }.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        visibilityTrackers.remove(recyclerView)?.detach(recyclerView)
    }

    override fun buildModels(data: List<String?>?) {
        // A null list builds no models. The id joins URL and index, so a repeated URL still gets
        // distinct ids, e.g. "a.jpg" at 0 and 1 gives "a.jpg0" and "a.jpg1", and a null URL gives
        // "null0".
        data?.forEachIndexed { index, url ->
            GoProductCardImageModelViewModel_()
                .id(url + index)
                .url(url)
                // The command calls onImageBound with this index on every visibility change
                .actionListener(ProductCardImageAccessibilityCommand(index, 0, this))
                .addTo(this)
        }
    }

    companion object {
        private const val EVENT_IMAGE_FOCUS_INDEX = 9930

        @JvmStatic
        fun onImageBound(
            controller: GoProductCardImageEpoxyController,
            position: Int,
            model: GoProductCardImageModelViewModel_,
            view: GoProductCardImageModelView,
            state: Int
        ) {
            if (state == VisibilityState.FOCUSED_VISIBLE) {
                controller.eventRelay.accept(EVENT_IMAGE_FOCUS_INDEX to position)
            }
        }
    }
}
