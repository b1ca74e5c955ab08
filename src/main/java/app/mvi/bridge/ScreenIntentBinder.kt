/*
 * Supplies three kinds of callbacks from one class: an intent function that turns an MVP view into
 * an Observable of events, a window-insets listener and an Epoxy span-size override. invoke and
 * getSpanSize read the same variant, while onApplyWindowInsets ignores it, so any instance can
 * serve as an insets listener. invoke casts the view first to a screen's View interface and then
 * to that screen's controller class, so it works only when the view is that controller. The
 * variants getSpanSize uses, 15 to 21, fall into invoke's else branch, which expects a
 * SearchController.
 */
package app.mvi.bridge

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.widget.checkedChanges
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementScreenNewFlow
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowScreen

// Several callbacks merged into one class; [variant] selects which one runs.
class ScreenIntentBinder(
    val variant: Int,
) : (MvpView) -> Observable<Any>,
    OnApplyWindowInsetsListener,
    EpoxyModel.SpanSizeOverrideCallback
{

    // Passes the grid metrics unchanged to a controller lambda chosen by variant and returns its
    // span size. Every variant other than 15 to 21 uses the second placeholder lambda.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when(variant) {
            15 -> ProductListEpoxyController.forwardAddProductsLambda(totalSpanCount, position, itemCount)
            16 -> ProductListEpoxyController.forwardAddCategoryLambda(totalSpanCount, position, itemCount)
            17 -> ProductListEpoxyController.forwardAddHeaderLambda(totalSpanCount, position, itemCount)
            18 -> ProductListEpoxyController.forwardAddNextPageStatusZeroLambda(totalSpanCount, position, itemCount)
            19 -> ProductListEpoxyController.forwardAddNextPageStatusRetryLambda(totalSpanCount, position, itemCount)
            20 -> ProductListEpoxyController.forwardAddNextPageStatusLambda(totalSpanCount, position, itemCount)
            21 -> ProductListPlaceholderEpoxyController.forwardBuildModelsLambda0(
                totalSpanCount, position, itemCount
            )
            else -> {
                ProductListPlaceholderEpoxyController.forwardBuildModelsLambda1(
                    totalSpanCount, position, itemCount
                )
            }
        }
    }

    // The final cast to Observable<Any> is unchecked. Each branch yields an Observable of its own
    // element type, and erasure lets it pass as Observable<Any>; for example, checkedChanges in
    // variant 23 emits Booleans.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when(variant) {
            // Variants 0 and 10 draw on the controller's Epoxy controller rather than on its
            // events stream.
            0 -> (((view as ProductListScreen.View) as ProductListController).epoxyController.lastPageRetryClicked())
            // The product-list variants from here on share one events stream and differ only in
            // the numbers given to the filter helpers, so two variants with the same numbers would
            // deliver the same events.
            1 -> ((view as ProductListScreen.View) as ProductListController).events.filterMapDebounce(1017, 325)
            2 -> ((view as ProductListScreen.View) as ProductListController).events.filterMapThrottle(1006, 200)
            3 -> ((view as ProductListScreen.View) as ProductListController).events.filterMap(1018)
            4 -> ((view as ProductListScreen.View) as ProductListController).events.filterMapDebounce(1007, 325)
            5 -> ((view as ProductListScreen.View) as ProductListController).events.filterMapDebounce(1015, 325)
            6 -> ((view as ProductListScreen.View) as ProductListController).events.filterMap(1011)
            7 -> ((view as ProductListScreen.View) as ProductListController).events.filterMap(1010)
            8 -> ((view as ProductListScreen.View) as ProductListController).events.filterMap(1009)
            9 -> ((view as ProductListScreen.View) as ProductListController).events.filterMapDebounce(1008, 325)
            10 -> (((view as ProductListScreen.View) as ProductListController).epoxyController.favoriteClicked())
            // Agreement variants 11 to 13 filter their own controller's events and then apply
            // debounceEvents, which the product-list branches do not.
            11 -> ((view as AgreementScreenNewFlow.View) as AgreementNewFlowController).events.filterMap(1002).debounceEvents()
            12 -> ((view as AgreementScreenNewFlow.View) as AgreementNewFlowController).events.filterMap(1003).debounceEvents()
            13 -> ((view as AgreementScreenNewFlow.View) as AgreementNewFlowController).events.filterMap(1001).debounceEvents()
            // checkedChanges emits the checkbox's current state on subscription and then each
            // change, so debounceEvents receives an initial value before the user touches the box.
            23 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).binding.chkAccept.checkedChanges().debounceEvents()
            24 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).events.filterMap(5).debounceEvents()
            25 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).events.filterMapDebounce(1, 325)
            26 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).events.filterMap(6)
            27 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).events.filterMap(4)
            // Any variant not listed, including 14 to 22 and everything from 29 up, falls to the
            // search branch below and fails unless the view is a SearchController.
            28 -> ((view as AuthNewFlowScreen.View) as AuthNewFlowController).events.filterMap(3)
            else -> {
                ((view as SearchScreen.View) as SearchController).events.filterMapDebounce(3002, 1000)
            }
        } as Observable<Any>
    }

    // Sets the view's padding to the system-bar insets, replacing any padding it had. For example,
    // insets of 0, 63, 0 and 42 give padding left 0, top 63, right 0 and bottom 42.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
            .also { insets ->
                view.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    insets.bottom,
                )
            }
        // The original insets are returned without being consumed, so they remain available to the
        // rest of the view hierarchy.
        return windowInsets
    }
}
