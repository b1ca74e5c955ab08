/*
 * Routes product list UI callbacks into a ProductListController, choosing one action by the kind
 * fixed at construction. Kind 0 relays a search query, kind 1 and all kinds above 2 push tagged
 * pairs into the controller's events, and kind 2 animates the sort and filter bar. Each branch
 * casts its argument to the type it expects and returns Unit.
 */
package app.mvi.bridge

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.relay.RelayEvents as RelayActions
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController

class ProductListActionHandler(
    val controller: ProductListController,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val query = (v as String)
                controller.scrollListener.value.reset(true)
                RelayActions.acceptAction(1010, query, controller.events)
                return Unit
            }

            1 -> {
                controller.events.accept(Pair(1006, (v as SortAndFilterBarAction)))
                return Unit
            }

            2 -> {
                val hidden = (v as Boolean)
                val sortAndFilterBar = controller.binding.sortAndFilterBar
                // Only a change of the hidden flag starts an animation, so repeated calls with the
                // same value leave a running slide alone.
                if (sortAndFilterBar.hidden != hidden) {
                    sortAndFilterBar.hidden = hidden
                    // A hidden bar slides down by its own height plus its bottom margin
                    val translation = if (hidden) {
                        // If the layout params carry no margins, the bottom margin counts as 0.
                        // For example, a height of 120 with a margin of 16 gives a translation of
                        // 136.
                        val params = sortAndFilterBar.layoutParams as? ViewGroup.MarginLayoutParams
                        (sortAndFilterBar.height + (params?.bottomMargin ?: 0)).toFloat()
                    } else {
                        0.0f
                    }
                    // The previous animation is cancelled and the new one starts from the current
                    // translationY, so reversing mid-slide continues from where the bar is.
                    sortAndFilterBar.animator?.cancel()
                    val animator = ObjectAnimator.ofFloat(
                        sortAndFilterBar,
                        View.TRANSLATION_Y,
                        sortAndFilterBar.translationY,
                        translation
                    )
                    animator.startDelay = 50L
                    animator.duration = 200L
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                    sortAndFilterBar.animator = animator
                }
                return Unit
            }

            else -> {
                controller.events.accept(Pair(1008, (v as Set<*>)))
                return Unit
            }
        }
    }
}
