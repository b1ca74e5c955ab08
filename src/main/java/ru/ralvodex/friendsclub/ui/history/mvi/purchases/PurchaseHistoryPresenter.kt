/*
 * Drives the purchase history screen. It turns view intents, history model streams and deeplinks
 * into ScreenActions, and reduces each action into a new ViewState plus an optional command.
 * Commands do navigation or schedule history requests, and every command here returns null. Loaded
 * data therefore re-enters as UpdateLceState and UpdatePurchaseHistoryList actions from
 * purchaseHistoryState. Filter and refresh actions clear or keep the list and then reload. Load
 * progress is shown either as the screen-wide LCE state or as one trailing loading or error row
 * under existing purchases.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import io.reactivex.Observable
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.DEEPLINK_PROFILE
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.PREF_DEEPLINK_SCHEME
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

class PurchaseHistoryPresenter @Inject constructor(
        schedulers: AppSchedulers,
        val historyModel: HistoryModel,
        private val deeplinksModel: DeeplinksModel,
        private val analyticsService: AnalyticsService,
        val resourceReader: ResourceReader,
        private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<PurchaseHistoryScreen.View, PurchaseHistoryScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The screen starts in loading with nothing listed and a Period.Nothing filter whose start and
     * end are both today, with no selections.
     */
    override fun initialState(): PurchaseHistoryScreen.ViewState {
        return PurchaseHistoryScreen.ViewState(
                Filter(Period.Nothing, LocalDate.now(), LocalDate.now(), emptySet()),
                null,
                LceStateGeneric.loading(null),
                false
        )
    }

    private val actionsReducer = ActionsReducer(this)

    /**
     * The when has no else branch, so every ScreenAction subtype needs its own branch here.
     * Reducers return the next state and an optional command that runs after the state is applied.
     */
    override fun reduce(
            previousState: PurchaseHistoryScreen.ViewState,
            action: ScreenAction
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is DeeplinkEvent -> processDeeplinkEvent(previousState, action)
            is GotoDetails -> processGotoDetails(previousState, action)
            is GotoProfile -> processGotoProfile(previousState, action)
            is IsProfileFilled -> processIsProfileFilled(previousState, action)
            is RefreshPurchaseHistoryList -> processRefreshPurchaseHistoryList(previousState, action)
            is ShowPurchaseDetails -> processShowPurchaseDetails(previousState, action)
            is UpdateFilter -> processUpdateFilter(previousState, action)
            is UpdateLceState -> processUpdateLceState(previousState, action)
            is UpdatePurchaseHistoryList -> processUpdatePurchaseHistoryList(previousState, action)
        }
    }

    private fun processDeeplinkEvent(
            previousState: PurchaseHistoryScreen.ViewState,
            action: DeeplinkEvent
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // Only purchase-history deeplinks are handled; any other deeplink leaves the state as it
        // is and issues no command.
        val link = action.deeplinkData.deeplink as? Deeplink.ProfileLink.HistoryLink.PurchaseLink
                ?: return previousState to null
        return when (link) {
            is Deeplink.ProfileLink.HistoryLink.PurchaseLink.Root -> {
                // The stored deeplink is read again because it may have been replaced since this
                // event was emitted. It is cleared only while it is still the same kind of link,
                // so a newer link is not dropped.
                val current = deeplinksModel.getCurrentDeeplink().deeplink
                if (current !is Deeplink.ProfileLink.HistoryLink.PurchaseLink.Root) {
                    Timber.w("Deeplink has already changed (current = ${current.javaClass} vs required ${Deeplink.ProfileLink.HistoryLink.PurchaseLink.Root::class.java})")
                } else {
                    deeplinksModel.clearDeeplink()
                }
                previousState to null
            }
            is Deeplink.ProfileLink.HistoryLink.PurchaseLink.ById -> {
                val current = deeplinksModel.getCurrentDeeplink().deeplink
                if (current !is Deeplink.ProfileLink.HistoryLink.PurchaseLink.ById) {
                    Timber.w("Deeplink has already changed (current = ${current.javaClass} vs required ${Deeplink.ProfileLink.HistoryLink.PurchaseLink.ById::class.java})")
                } else {
                    deeplinksModel.clearDeeplink()
                }
                // Navigation to the cheque still happens when the stored deeplink has changed;
                // only the clearing is skipped. The rating flag is false, so the details open
                // without rating.
                val command = router.push(
                        SparRoute.ChequeDetails(link.id, false),
                        RouteContext("PurchaseHistoryScreenScope"),
                        false
                )
                // The function returned by push runs when the command is invoked, outside the
                // reducer.
                previousState to ProcessDeeplinkEventCommand(command)
            }
        }
    }

    private fun processGotoDetails(
            previousState: PurchaseHistoryScreen.ViewState,
            action: GotoDetails
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // The anniversary purchases live in their own history tab, which the deeplink opens.
        return previousState to ProcessGotoDetailsCommand {
            // Runs only when the command is invoked. The target is reached through the deeplink
            // model, the same path as external links, and the screen state stays unchanged.
            deeplinksModel.handleDeeplink("$PREF_DEEPLINK_SCHEME$DEEPLINK_PROFILE/anniversary")
        }
    }

    private fun processGotoProfile(
            previousState: PurchaseHistoryScreen.ViewState,
            action: GotoProfile
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // setRoot replaces the navigation stack with profile settings under a separate scope,
        // unlike the push calls used for cheque details.
        val command = router.setRoot(SparRoute.ProfileSettings, RouteContext("PROFILE_SCREEN_SCOPE"))
        return previousState to ProcessGotoProfileCommand(command)
    }

    private fun processIsProfileFilled(
            previousState: PurchaseHistoryScreen.ViewState,
            action: IsProfileFilled
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // The flag is copied into every purchase already shown, so existing rows update too. A
        // null list stays null. Rows added later take the flag from state.isProfileFilled.
        val purchases = previousState.purchaseHistoryList?.map { item ->
            item.copy(purchase = item.purchase.copy(isProfileFilled = action.isFilled))
        }
        return previousState.copy(purchaseHistoryList = purchases, isProfileFilled = action.isFilled) to null
    }

    private fun processRefreshPurchaseHistoryList(
            previousState: PurchaseHistoryScreen.ViewState,
            action: RefreshPurchaseHistoryList
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // An empty or null list shows screen-wide loading. A non-empty list keeps content state,
        // so the current rows stay visible during the reload. For example, with 5 rows the state
        // stays content.
        val newState = previousState.copy(
                lceState = if (previousState.purchaseHistoryList.orEmpty().isEmpty()) {
                    LceStateGeneric.loading(null)
                } else {
                    LceStateGeneric.content(Unit)
                }
        )
        // The command takes the filter from previousState, so the reload uses the filter in force
        // when the action was reduced.
        return newState to ProcessRefreshPurchaseHistoryListCommand(this, previousState)
    }

    private fun processShowPurchaseDetails(
            previousState: PurchaseHistoryScreen.ViewState,
            action: ShowPurchaseDetails
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // Analytics are logged only for the rating button, and the same flag tells ChequeDetails
        // whether to open with rating.
        if (action.evaluationButtonIsClicked) {
            analyticsService.logEventWithoutProperties(Event.EVENT_RATING_IN_FRIENDSHIP_HISTORY)
        }
        val command = router.push(
                SparRoute.ChequeDetails(action.chequeId, action.evaluationButtonIsClicked),
                RouteContext("PurchaseHistoryScreenScope")
        )
        return previousState to ProcessShowPurchaseDetailsCommand(command)
    }

    private fun processUpdateFilter(
            previousState: PurchaseHistoryScreen.ViewState,
            action: UpdateFilter
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // The list is reset to empty, not null, so the new filter's results are not merged with
        // rows from the old filter. Because the list is empty, the next UpdateLceState shows
        // screen-wide loading.
        val newState = previousState.copy(filter = action.filter, purchaseHistoryList = emptyList())
        return newState to ProcessUpdateFilterCommand(this, action)
    }

    private fun processUpdateLceState(
            previousState: PurchaseHistoryScreen.ViewState,
            action: UpdateLceState
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        val purchases = previousState.purchaseHistoryList
        // trailing loading/error items are rebuilt from the new state
        val items = purchases?.dropLastWhile { it.isLoading || it.isError }
        val lceState = action.lceState
        // A loading or error row is added only below existing purchases; an empty list shows the
        // state screen-wide instead. This check uses the list before trailing rows are dropped.
        val tailItems = if (lceState.isLoading && purchases.orEmpty().isNotEmpty()) {
            listOf(PurchaseListItem(true, false, "", Purchase.DUMMY.toPurchaseUM(false)))
        } else if (lceState.isError && purchases.orEmpty().isNotEmpty()) {
            // The error is expected to be a String message, as produced by localizeErrorState in
            // getIntents.
            val errorMessage = lceState.error as String
            listOf(PurchaseListItem(false, true, errorMessage, Purchase.DUMMY.toPurchaseUM(false)))
        } else {
            null
        }
        // Example: rows [A, B, loading row] plus a content state gives [A, B] with content. The
        // same rows plus an error state give [A, B, error row], and the LCE state stays content.
        val newLceState = if (purchases.orEmpty().isNotEmpty()) LceStateGeneric.content(Unit) else lceState
        val newState = previousState.copy(
                purchaseHistoryList = items?.let { it + tailItems.orEmpty() },
                lceState = newLceState
        )
        return newState to null
    }

    private fun processUpdatePurchaseHistoryList(
            previousState: PurchaseHistoryScreen.ViewState,
            action: UpdatePurchaseHistoryList
    ): Pair<PurchaseHistoryScreen.ViewState, (() -> ScreenAction?)?> {
        // items that come again in the new page replace the old ones
        @Suppress("UNCHECKED_CAST")
        val purchases = action.list as List<Purchase>
        // A purchase that comes again in the new page replaces its old row. For example, old ids
        // [1, 2, 3] and new ids [3, 4] give [1, 2, 3, 4], with 3 taken from the new page. A null
        // old list yields just the new rows.
        val oldItems = previousState.purchaseHistoryList?.filter { item ->
            !purchases.map { it.id }.contains(item.purchase.id)
        }
        // New rows take the profile-filled flag from the current state.
        val newItems = purchases.map { purchase ->
            PurchaseListItem(false, false, "", purchase.toPurchaseUM(previousState.isProfileFilled))
        }
        return previousState.copy(purchaseHistoryList = oldItems.orEmpty() + newItems) to null
    }

    /**
     * Each stream becomes one action source for the dispatcher. The history model's
     * purchaseHistoryState feeds two actions: every emission updates the LCE state, and only
     * emissions with content update the list.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // A filter change of type PURCHASES dispatches UpdateFilter, which clears the list and
        // reloads. Only the first deeplink is taken. Merging
        // Observable.just(RefreshPurchaseHistoryList) issues one initial load on subscription, and
        // map<ScreenAction> widens the type so both streams can merge.
        return listOf(
                intent(PurchaseHistoryScreen.View::gotoDetailsIntent).map { GotoDetails },
                intent(PurchaseHistoryScreen.View::gotoProfileIntent).map { GotoProfile },
                historyModel.purchaseHistoryState.map { UpdateLceState(it.localizeErrorState(resourceReader)) },
                historyModel.purchaseHistoryState.filter { it.content != null }.map { UpdatePurchaseHistoryList(it.content!!) },
                historyModel.observeFilterType(FilterType.PURCHASES).map(::UpdateFilter),
                deeplinksModel.observeFirstDeeplink().toObservable().map { DeeplinkEvent(it) },
                historyModel.isProfileFilled
                        .filter { it.content != null }
                        .map<ScreenAction> { IsProfileFilled(it.content!!) }
                        .mergeWith(Observable.just(RefreshPurchaseHistoryList)),
                intent(PurchaseHistoryScreen.View::showPurchaseDetailsIntent).map { (id, withRating) -> ShowPurchaseDetails(id, withRating) },
                intent(PurchaseHistoryScreen.View::refreshPurchaseHistoryListIntent).map { RefreshPurchaseHistoryList }
        )
    }
}
