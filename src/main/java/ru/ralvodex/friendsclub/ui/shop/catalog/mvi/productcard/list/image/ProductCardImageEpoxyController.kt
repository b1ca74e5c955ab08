/*
 * Builds one image model per URL for a product card list and reports which image becomes
 * focused-visible. Visibility changes reach onImageBound, which publishes the image index into
 * eventRelay under a fixed key, and itemFocused turns events with that key into a stream of
 * indices. A visibility tracker is created for each RecyclerView when it attaches and dropped when
 * it detaches.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.Typed2EpoxyController
import com.airbnb.epoxy.VisibilityState
import com.jakewharton.rxrelay2.PublishRelay
import app.relay.RelayEvents as EventRelays
import io.reactivex.Observable
import app.shop.accessibility.ProductCardImageAccessibilityCommand
import ru.ralvodex.base.ui.mvi.core.util.filterMap

class ProductCardImageEpoxyController : Typed2EpoxyController<List<String>, Boolean>() {

    companion object {
        /**
         * Key that tags focus events in eventRelay; the publish in onImageBound and the filter in
         * itemFocused must use the same value.
         */
        private const val EVENT_IMAGE_FOCUS_INDEX = 9930

        /**
         * Publishes the image's index once it becomes the focused-visible one.
         */
        @JvmStatic
        fun onImageBound(
            controller: ProductCardImageEpoxyController,
            index: Int,
            model: ProductCardImageModelViewModel_,
            view: ProductCardImageModelView,
            visibilityState: Int
        ) {
            // Other visibility states, such as merely visible or invisible, publish nothing.
            if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
                EventRelays.publishIntegerPair(EVENT_IMAGE_FOCUS_INDEX, index, controller.eventRelay)
            }
        }
    }

    /**
     * Every onImageBound call for this controller publishes here; a PublishRelay delivers only to
     * subscribers present at publish time.
     */
    private val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    // One tracker a list, so a late detach of an old list leaves the new list's tracker working.
    private val visibilityTrackers = HashMap<RecyclerView, EpoxyVisibilityTracker>()

    /**
     * Keeps only events keyed by EVENT_IMAGE_FOCUS_INDEX and casts their payload to a boxed Int,
     * so subscribers receive image indices.
     */
    fun itemFocused(): Observable<Int> = eventRelay.filterMap(EVENT_IMAGE_FOCUS_INDEX).cast(Int::class.javaObjectType)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // getOrPut reuses the tracker if this RecyclerView attaches again without a detach in
        // between.
        visibilityTrackers.getOrPut(recyclerView) { EpoxyVisibilityTracker() }.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removing before detaching leaves no map entry for the departed list; a RecyclerView that
        // never attached finds nothing and nothing is detached.
        visibilityTrackers.remove(recyclerView)?.detach(recyclerView)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun buildModels(data: List<String>?, shouldBlurImages: Boolean?) {
        data
            ?.forEachIndexed { index, url ->
                val imageModel = ProductCardImageModelViewModel_()
                // Joining URL and index, e.g. "a.jpg" at index 2 gives "a.jpg2", keeps ids
                // distinct when the same URL appears twice.
                imageModel.id(url + index)
                imageModel
                    .url(url)
                    .shouldBlurImages(shouldBlurImages ?: false)
                    // The command calls onImageBound with the index captured in this build pass
                    // on every visibility change of the image.
                    .clickListener(ProductCardImageAccessibilityCommand(index, 1, this))
                add(imageModel)
            }
    }
}
