/*
 * Hosts the product-rating screen. It inflates the layout, sends toolbar, error-refresh and list
 * clicks into one shared events relay as tagged pairs, and builds a presenter from its scoped
 * dependencies. The tags are 1 for refresh, 2 for back, and 3 or 4 for a row or its rating button,
 * where 3 and 4 carry the purchase id. The three observable properties split the relay back out by
 * tag for the presenter. render stores the previous state in stateHolder and, after the first
 * call, redraws only the fields whose values changed.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.di.DomainPurchaseHistoryModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ProductRatingControllerBinding
import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext

class ProductRatingController : ScopedMviController<ProductRatingScreen.ViewState, ProductRatingScreen.View, ProductRatingPresenter>(),
    ProductRatingScreen.View {

    /**
     * Points back at this controller. render reaches the show methods through it, so it is set
     * here, before any render can happen.
     */
    val viewStateDiffDispatcher = ViewStateDiffDispatcher().also {
        it.controller = this
    }
    /**
     * Shares the events relay with the list, so row taps arrive with tag 3 or 4 next to this
     * controller's own tags.
     */
    val epoxyController = ProductRatingEpoxyController(events)
    /**
     * hashCode makes the name differ per instance, so two open rating screens get two scope names.
     * The same name goes to the presenter and to the scope config.
     */
    val scopeName = "ProductRatingScreenScope" + hashCode()

    override fun render(viewState: ProductRatingScreen.ViewState) {
        // Read before it is overwritten, so the checks below compare against the previous state.
        val currentState = stateHolder as ProductRatingScreen.ViewState?
        stateHolder = viewState
        val controller = viewStateDiffDispatcher.controller

        when (currentState) {
            // On the first render there is nothing to compare with, so every part of the view is
            // set.
            null -> with(controller) {
                showPurchases((viewState.list as List<Purchase>?))
                showError(viewState.error)
                showShimmer(viewState.isLoading)
                requireBinding().uploadData.visibility = if (viewState.updatingData) View.VISIBLE else View.GONE
            }
            else -> {
                val purchases = (viewState.list as List<Purchase>?)
                val error = viewState.error
                // Unchanged parts are skipped. A new state that only flips isLoading touches just
                // the shimmer.
                if (purchases != currentState.list) controller.showPurchases((viewState.list as List<Purchase>?))
                if (error != currentState.error) controller.showError(error)
                if (viewState.isLoading != currentState.isLoading) controller.showShimmer(viewState.isLoading)
                if (viewState.updatingData != currentState.updatingData) {
                    controller.requireBinding().uploadData.visibility =
                        if (viewState.updatingData) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding = ProductRatingControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        // The list's rows come from epoxyController, which showPurchases feeds.
        requireBinding().productRatingList.setController(epoxyController)
        requireBinding().toolbar.setNavigationOnClickListener {
            // Uses tag 2, the same tag as handleBack, so both routes reach backClicked.
            events.accept(Pair(2, Unit))
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String? get() = scopeName
        override val extraModules: List<Module> get() = listOf(DomainPurchaseHistoryModule())
        override val presenterClass: Class<*> = ProductRatingPresenter::class.java
        override fun getLayoutId(): Int = R.layout.product_rating_controller
    }

    /**
     * Unchecked cast of the base binding. It only holds once createViewBinding has produced this
     * layout's binding.
     */
    fun requireBinding(): ProductRatingControllerBinding = viewBinding as ProductRatingControllerBinding

    fun showError(message: String?) {
        // A null message hides the error view. Any non-null text, even an empty one, shows it.
        requireBinding().productRatingError.visibility = if (message != null) View.VISIBLE else View.GONE
        requireBinding().productRatingError.setMessage(message)
    }

    fun showShimmer(isShimmer: Boolean) {
        // The list and the shimmer are exclusive, so exactly one of them is visible.
        requireBinding().productRatingList.visibility = if (!isShimmer) View.VISIBLE else View.GONE
        requireBinding().shimmer.visibility = if (isShimmer) View.VISIBLE else View.GONE
    }

    fun showPurchases(purchases: List<Purchase>?) {
        // Null means no data yet, so the title and the empty notice are both hidden. An empty list
        // shows the title and the empty notice. A non-empty list shows only the title.
        requireBinding().ratingTitle.visibility = if (purchases != null) View.VISIBLE else View.GONE
        requireBinding().emptyList.visibility =
            if (purchases != null && purchases.isEmpty()) View.VISIBLE else View.GONE
        // The refresh listener is set again on every call. It emits tag 1, the same tag that
        // onAttach emits.
        requireBinding().productRatingError.setRefreshButtonClickListener(View.OnClickListener {
            events.accept(Pair(1, Unit))
        })
        epoxyController.setData(purchases)
    }

    override fun createPresenter(): ProductRatingPresenter {
        // Every dependency comes from screenScope, and each !! throws if the scope does not exist
        // yet when this runs. The router cast is unchecked.
        return ProductRatingPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            scopeName,
            screenScope!!.getInstance(HistoryModel::class.java),
            screenScope!!.getInstance(AnalyticsService::class.java),
            screenScope!!.getInstance(ResourceReader::class.java),
            screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        )
    }

    override val backClicked: Observable<Unit> = events.filterEvents(2)

    override val refreshClick: Observable<Unit> = events.filterEvents(1)

    /**
     * Row taps (tag 3) and rating-button taps (tag 4) both become the purchase id, so this stream
     * does not tell them apart.
     */
    override val itemClicked: Observable<String> =
        Observable.merge(events.filterMapByIndex<Pair<Int, Any>, String>(3), events.filterMapByIndex<Pair<Int, Any>, String>(4))

    override fun handleBack(): Boolean {
        // Returning true tells Conductor the back press is handled here. The presenter reacts to
        // it through backClicked.
        events.accept(Pair(2, Unit))
        return true
    }

    override fun onAttach(view: View) {
        // Each attach emits a refresh, so data reloads every time the screen is shown, not only
        // the first time.
        events.accept(Pair(1, Unit))
    }
}
