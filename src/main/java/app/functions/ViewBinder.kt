/*
 * Binds MVI controllers to their presenters through one class whose integer variant, fixed at
 * construction, picks the behaviour of each of its three callbacks. As a function it turns a
 * controller view into an intent stream by casting the view to the controller that variant expects
 * and filtering its events by an id, some with a debounce or throttle step. As a state consumer it
 * passes each new state to the controller's renderers and its own render, then stores that state.
 * As an Epoxy span-size callback it hands the span math to static helpers on
 * FavoritesEpoxyController.
 */
package app.functions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list.FavoritesEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.WalletTabsController

/**
 * Each method matches only its own variant numbers, and any other value goes to that method's else
 * branch. For example, variant 12 given to invoke casts the view to GoCatalogController and
 * filters id 1015.
 */
class app_ViewBinder(val variant: Int) : (MvpView) -> Observable<Any>,
    MviBasePresenter.ViewStateConsumer<MvpView, Any>, EpoxyModel.SpanSizeOverrideCallback {
    /**
     * The when branches yield streams of different element types, so the result is cast unchecked
     * to Observable<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        // Each cast throws ClassCastException if the view is not the controller that variant
        // expects.
        return when (variant) {
            0 -> ((view as FavoritesController)).events.filterMap(1006)
            1 -> ((view as FavoritesController)).events.filterMap(1007)
            2 -> ((view as FavoritesController)).events.filterMap(1008)
            // Unlike the other Favorites variants, this one reads the dispatcher's own stream
            // rather than filtering events by an id.
            3 -> (view as FavoritesController).dispatcher.productFavoriteClicked()
            4 -> ((view as FavoritesController)).events.filterMap(1009)
            5 -> ((view as FavoritesController)).events.filterMap(1010)
            6 -> ((view as FavoritesController)).events.filterMap(1011)
            // Debounced variants pass 325 as the second argument, and the throttled ones (20, 28)
            // pass 200.
            9 -> ((view as CouponController)).events.filterMapDebounce(1, 325L)
            10 -> ((view as CouponController)).events.filterMapDebounce(2, 325L)
            11 -> ((view as CouponController)).events.filterMapDebounce(3, 325L)
            // The result of filterMap(0) goes through debounceEvents as a further step.
            16 -> ((view as WalletTabsController)).events.filterMap(0).debounceEvents()
            17 -> ((view as WalletTabsController)).events.filterMap(1)
            18 -> ((view as ScanGoWebPayController)).events.filterMapDebounce(5, 325L)
            19 -> ((view as ScanGoWebPayController)).events.filterMap(6)
            20 -> ((view as GoCatalogController)).events.filterMapThrottle(1016, 200L)
            21 -> ((view as GoCatalogController)).events.filterMapDebounce(1023, 325L)
            22 -> ((view as GoCatalogController)).events.filterMapDebounce(1014, 325L)
            23 -> ((view as GoCatalogController)).events.filterMapDebounce(1001, 325L)
            24 -> ((view as GoCatalogController)).events.filterMapDebounce(1022, 325L)
            25 -> ((view as GoCatalogController)).events.filterMapDebounce(1020, 325L)
            26 -> ((view as GoCatalogController)).events.filterMapDebounce(1002, 325L)
            27 -> ((view as GoCatalogController)).events.filterMap(8803)
            28 -> ((view as GoCatalogController)).events.filterMapThrottle(1017, 200L)
            else -> ((view as GoCatalogController)).events.filterMapDebounce(1015, 325L)
        } as Observable<Any>
    }

    /**
     * Variant 7 and every other variant run the same steps.
     */
    override fun accept(view: MvpView, viewState: Any) {
        (view as MviView).run {
            when (variant) {
                7 -> {
                    (this as BaseMviController<*, *, *>).run {
                        // Renderers get the new state plus stateHolder while it still holds the
                        // previous state. Assigning stateHolder before this loop would hand them
                        // the new state twice.
                        for (renderer in renderers) {
                            renderer.render(viewState, (this as BaseMviController<*, *, *>).stateHolder)
                        }
                        render(viewState)
                        this.stateHolder = viewState
                    }

                }
                else -> {
                    (this as BaseMviController<*, *, *>).run {
                        for (renderer in renderers) {
                            renderer.render(viewState, (this as BaseMviController<*, *, *>).stateHolder)
                        }
                        render(viewState)
                        this.stateHolder = viewState
                    }
                }
            }
        }
    }

    /**
     * Variants 12 to 14 pick their helper, and every other variant uses returnTwoThird.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (variant) {
            12 -> FavoritesEpoxyController.returnOne(totalSpanCount, position, itemCount)
            13 -> FavoritesEpoxyController.returnTwoFirst(totalSpanCount, position, itemCount)
            14 -> FavoritesEpoxyController.returnTwoSecond(totalSpanCount, position, itemCount)
            else -> FavoritesEpoxyController.returnTwoThird(totalSpanCount, position, itemCount)
        }
    }

}
