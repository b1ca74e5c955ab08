/*
 * Shows the user's favourite sales as an MVI screen made of a recycler, a toolbar, a swipe refresh
 * and an empty-state block. Every user input becomes an index-tagged pair on the shared events
 * relay. The Observable properties expose those pairs by filtering the relay on one index each.
 * Render compares each incoming view state with the last one kept in stateHolder and redraws only
 * the parts that changed.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import app.scroll.ControllerScrollListener
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.FavouriteSaleControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.items.createSaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy

class FavouriteSalesController :
    ScopedMviController<
        FavouriteSalesScreen.ViewState,
        FavouriteSalesScreen.View,
        FavouriteSalesPresenter>(),
    FavouriteSalesScreen.View {

    /**
     * Its controller is pointed back at this screen, so render's target is this instance and the
     * show methods below run on it.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        this.controller = this@FavouriteSalesController
    }
    private var epoxyController: FavouriteEpoxyController? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return FavouriteSaleControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        binding.recyclerView.setOnScrollChangeListener(ControllerScrollListener(this, 0))
        // The epoxy controller gets the same relay as the screen's own listeners. Item clicks
        // (indexes 0 and 1) and toolbar, refresh and login clicks therefore arrive on one stream.
        epoxyController = FavouriteEpoxyController(events)
        binding.recyclerView.setController(epoxyController!!)
        binding.toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }
        binding.swipeRefresh.setOnRefreshListener { events.accept(REFRESH to Unit) }
        binding.favouritesNothingButton.setOnClickListener { events.accept(LOGIN to Unit) }
    }

    override fun render(viewState: FavouriteSalesScreen.ViewState) {
        // The previous state is read from stateHolder before it is overwritten; it is null on the
        // first render, which takes the full-draw branch.
        val previousViewState = stateHolder as FavouriteSalesScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        if (previousViewState == null) { // no previous state: render everything
            target.run {
                showSales(viewState.sales)
                showRefreshing(viewState.isRefreshing)
                showEmptyState(viewState.isLoggedIn, viewState.isEmpty)
            }
        } else {
            val sales = viewState.sales
            val isLoggedIn = viewState.isLoggedIn
            val isEmpty = viewState.isEmpty
            val isRefreshing = viewState.isRefreshing

            // Sales are compared with equals, so a new but equal list does not rebuild the Epoxy
            // models.
            if (sales != previousViewState.sales) { target.showSales(sales) }
            if (isRefreshing != previousViewState.isRefreshing) { target.showRefreshing(isRefreshing) }
            // Both flags feed showEmptyState, so a change in either one redraws the whole empty
            // state.
            if (isEmpty != previousViewState.isEmpty || isLoggedIn != previousViewState.isLoggedIn) {
                target.showEmptyState(isLoggedIn, isEmpty)
            }
        }
    }

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() = FavouriteSalesPresenter::class.java
    }

    /**
     * Each stream below filters the shared relay by its index constant. clickSale and
     * clickFavourite take the payload of the pairs tagged 0 and 1 by the epoxy controller.
     */
    override val loginClickedSub: Observable<Unit> get() = events.filterEvents(LOGIN)

    override val clickSale: Observable<ISale> get() = events.filterMapByIndex(0)

    override val clickFavourite: Observable<Sale> get() = events.filterMapByIndex(1)

    override val refreshSub: Observable<Unit> get() = events.filterEvents(REFRESH)

    override val clearRefresh: Observable<Unit> get() = events.filterEvents(CLEAR_REFRESH)

    override val backClick: Observable<Unit> get() = events.filterEvents(BACK)

    override val saleScroll: Observable<Unit> get() = events.filterEvents(SCROLL)

    /**
     * Casts the base class's viewBinding to this screen's binding type; every show method and
     * listener setup reads views through it.
     */
    val binding: FavouriteSaleControllerBinding get() = viewBinding as FavouriteSaleControllerBinding

    /**
     * Dependencies come from screenScope, which must already be set when this runs or the !!
     * throws. The router is cast unchecked to its typed form.
     */
    override fun createPresenter(): FavouriteSalesPresenter {
        return FavouriteSalesPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            getParentScope(),
            screenScope!!.getInstance(SaleModel::class.java),
            screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            screenScope!!.getInstance(AnalyticsService::class.java),
            screenScope!!.getInstance(TabChangeModel::class.java)
        )
    }

    /**
     * A null list is ignored and the current items stay on screen. Otherwise every Sale is wrapped
     * as a sale view with fixed flags and handed to the epoxy controller. That controller is null
     * after onDestroyView, so the call does nothing then.
     */
    private fun showSales(sales: List<Sale>?) {
        sales?.let {
            val items = it.map { model -> model.createSaleView(true, false, true) }
            val data = SaleListEpoxy(items, null, null, true)
            epoxyController?.setData(data)
        }

    }

    /**
     * Does nothing when isLoggedIn is null. Example: logged in with no favourites shows the
     * no-favourites text, its icon and the description, and hides the login button. Logged out
     * shows the button and the sign-in text with the profile icon, and the text itself appears
     * only when isEmpty is true.
     */
    private fun showEmptyState(isLoggedIn: Boolean?, isEmpty: Boolean) = isLoggedIn?.let { loggedIn ->
        binding.favouritesNothingText.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.favouritesNothingDescription.visibility =
            if (isEmpty && loggedIn) View.VISIBLE else View.GONE
        binding.favouritesNothingButton.visibility =
            if (loggedIn) View.GONE else View.VISIBLE
        binding.favouritesNothingText.setText(
            if (loggedIn) {
                R.string.no_favourites_message
            } else {
                R.string.favourites_dont_sign_in
            }
        )
        binding.favouritesNothingText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(
                activity!!,
                if (loggedIn) {
                    R.drawable.ic_favorites_empty
                } else {
                    R.drawable.ic_profile_empty
                }
            ),
            null,
            null
        )
    }

    /**
     * A null flag changes nothing. Otherwise the spinner is set and a CLEAR_REFRESH event is
     * emitted, which reaches clearRefresh subscribers.
     */
    private fun showRefreshing(isRefreshing: Boolean?) {
        isRefreshing?.let {
            binding.swipeRefresh.isRefreshing = it
            events.accept(CLEAR_REFRESH to Unit)
        }
    }

    /**
     * The adapter is detached and the epoxy controller dropped before the base class destroys the
     * view; a later onRootViewCreated builds a new controller.
     */
    override fun onDestroyView(view: View) {
        binding.recyclerView.adapter = null
        epoxyController = null
        super.onDestroyView(view)
    }

    /**
     * All indexes share one relay and are told apart only by the pair's first value, so each new
     * constant must differ from 0, 1 and the rest.
     */
    companion object {
        // 0 and 1 come from the epoxy controller, 5 from ControllerScrollListener
        private const val REFRESH = 2
        private const val BACK = 3
        private const val CLEAR_REFRESH = 4
        private const val SCROLL = 5
        private const val LOGIN = 6
    }
}
