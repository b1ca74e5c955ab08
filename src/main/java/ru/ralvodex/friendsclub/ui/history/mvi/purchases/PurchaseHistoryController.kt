/*
 * Shows the purchase history screen and forwards user input to the presenter as intent streams.
 * The two banner clicks go into the shared events relay with indices 0 and 1, and filterEvents
 * turns them back into separate intents. Item clicks and refresh requests come from the Epoxy list
 * controller instead. On each render, the new state is compared with stateHolder, and the list and
 * visibility are updated only when a relevant field has changed.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.PurchaseHistoryControllerBinding
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem

class PurchaseHistoryController : ScopedMviController<PurchaseHistoryScreen.ViewState,
    PurchaseHistoryScreen.View,
    PurchaseHistoryPresenter>(), PurchaseHistoryScreen.View {

    private val diffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * This Epoxy controller is attached to the recycler view in onRootViewCreated, and it is also
     * the source of the item-click and refresh intents.
     */
    val listController = PurchaseHistoryListEpoxyController()

    /**
     * Gives the name of the parent scope and the presenter class that the scoped base controller
     * uses.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedConfig {
        override val parentScopeName: String?
            get() = "PurchaseHistoryScreenScope"
        override val presenterClass: Class<*>
            get() = PurchaseHistoryPresenter::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return PurchaseHistoryControllerBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds only while viewBinding is the binding that createViewBinding inflated.
     */
    fun getBinding(): PurchaseHistoryControllerBinding = viewBinding as PurchaseHistoryControllerBinding

    /**
     * The renderer receives the recycler and loading view ids and reads lceState from each state.
     */
    override fun createRenderers() = listOf(
        LceStateRenderer(
            contentId = R.id.purchase_history_controller_recycler_view,
            loadingId = R.id.purchase_history_list_loading,
            lceStateProvider = { state: PurchaseHistoryScreen.ViewState -> state.lceState }
        )
    )

    /**
     * Index 0 must match the profile-click listener on the banner, and index 1 must match the
     * "more" listener. If one side changes, the other must change too.
     */
    override val gotoProfileIntent: Observable<Unit> = events.filterEvents(0)
    override val gotoDetailsIntent: Observable<Unit> = events.filterEvents(1)
    /**
     * Each read builds a new mapped stream. A click becomes a pair of the purchase id and the
     * withRating flag.
     */
    override val showPurchaseDetailsIntent: Observable<Pair<String, Boolean>>
        get() = listController.itemClicks().map { (purchase, withRating) -> purchase.id to withRating }
    override val refreshPurchaseHistoryListIntent: Observable<Unit>
        get() = listController.refreshIntents()

    override fun onRootViewCreated(rootView: View) {
        getBinding().run {
            purchaseHistoryControllerRecyclerView.setController(listController)
            purchaseHistoryAnniversaryBanner.onProfileClickListener = View.OnClickListener {
                events.accept(0 to Unit)
            }
            purchaseHistoryAnniversaryBanner.onMoreClickListener = View.OnClickListener {
                events.accept(1 to Unit)
            }
        }
    }

    /**
     * On the first render, stateHolder is null, so the list is shown directly. Later renders are
     * skipped when the list, lceState and isProfileFilled all equal the current state, so a change
     * to filter alone does not redraw.
     */
    override fun render(viewState: PurchaseHistoryScreen.ViewState) {
        val currentState = stateHolder as PurchaseHistoryScreen.ViewState?
        if (currentState == null) {
            showPurchases(viewState.purchaseHistoryList, viewState.lceState)
            return
        }
        val newPurchases = viewState.purchaseHistoryList
        val isProfileFilled = viewState.isProfileFilled
        val newLceState = viewState.lceState
        if (newPurchases == currentState.purchaseHistoryList && newLceState == currentState.lceState && isProfileFilled == currentState.isProfileFilled) {
            return
        }
        // A change to isProfileFilled alone also reaches this line, even though the flag itself is
        // not passed on.
        showPurchases(viewState.purchaseHistoryList, newLceState)
    }

    fun showPurchases(
        purchases: List<PurchaseListItem>?,
        lceState: LceStateGeneric<*, *>
    ) {
        // A null list leaves the list data and all visibility unchanged.
        if (purchases != null) {
            listController.setData(purchases)
            getBinding().run {
                // The recycler is visible only when the list has items. The empty message is
                // visible only when lceState is content and the list is empty, so neither view
                // shows while a load is in progress with no items. The banner is hidden every
                // time.
                purchaseHistoryControllerRecyclerView.isVisible = purchases.isNotEmpty()
                purchaseHistoryControllerEmptyMessage.isVisible = lceState.isContent && purchases.isEmpty()
                purchaseHistoryAnniversaryBanner.isVisible = false
            }
        }
    }

    /**
     * The !! throws if scope has not been set before this call.
     */
    override fun createPresenter(): PurchaseHistoryPresenter {
        return scope!!.getInstance(PurchaseHistoryPresenter::class.java)
    }
}
