/*
 * Drives the anniversary purchase screen in an MVI loop. getIntents turns model updates, view taps
 * and the first pending deeplink into ScreenAction values. reduce maps each action and the
 * previous ViewState to a new state plus an optional deferred effect. Only UpdateLceState changes
 * the state. The navigation actions keep the state and return a lambda that performs the route
 * change and yields no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import app.dispatch.DeeplinkInvoker
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.AnniversaryScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

class PurchaseAnniversaryPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val historyModel: HistoryModel,
    val deeplinksModel: DeeplinksModel,
    val resourceReader: ResourceReader,
    val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<AnniversaryScreen.View, ViewState, ScreenAction>(schedulers) {
    val actionsReducer: ActionsReducer = ActionsReducer(this)

    /**
     * The screen starts as loading with no data until the first purchase state arrives.
     */
    override fun initialState(): ViewState = ViewState(LceStateGeneric.loading(null))

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Purchase states are converted to list items using resource strings, and mergeWithAction
        // is given a block that schedules the anniversary purchase request.
        return listOf(
            historyModel.anniversaryPurchaseState
                .map { purchaseState -> purchaseState.toListItems(resourceReader) }
                .map { lceState -> UpdateLceState(lceState) }
                .mergeWithAction { historyModel.scheduleRequest(HistoryModelImpl.Request.GetAnniversaryPurchase) },
            intent(AnniversaryScreen.View::purchaseClicks).map { chequeId -> ShowPurchaseDetails(chequeId) },
            intent(AnniversaryScreen.View::openActionClicks).map { StartOpenAction },
            intent(AnniversaryScreen.View::openProfileClicks).map { StartOpenProfile },
            deeplinksModel.observeFirstDeeplink().toObservable().map { deeplinkData -> DeeplinkEvent(deeplinkData) }
        )
    }

    /**
     * The second pair element is a deferred effect; null means nothing runs, and each effect here
     * returns null, so none chains another action.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> =
        with(actionsReducer.presenter) {
            when (action) {
                is UpdateLceState ->
                    previousState.copy(lceState = action.state) to null
                is DeeplinkEvent -> {
                    val currentDeeplink = deeplinksModel.getCurrentDeeplink().deeplink
                    // The deeplink is cleared only if it is still the anniversary history link;
                    // otherwise a warning logs both classes and it is left alone.
                    if (!(currentDeeplink is Deeplink.ProfileLink.HistoryLink.Anniversary)) {
                        Timber.w(
                            "Deeplink has already changed (current = ${currentDeeplink.javaClass}" +
                                " vs required ${Deeplink.ProfileLink.HistoryLink.Anniversary::class.java})"
                        )
                    } else {
                        deeplinksModel.resetDeeplink()
                    }
                    // In both branches the state is unchanged and no effect is returned.
                    previousState to null
                }
                is StartOpenAction -> {
                    // Built during reduce but invoked only when the effect lambda runs.
                    val openAction = DeeplinkInvoker(router, deeplinksModel, 2)
                    previousState to { openAction(); null }
                }
                is ShowPurchaseDetails -> {
                    // push is called here, and its result is invoked later inside the effect,
                    // opening details of the tapped cheque.
                    val pushDetails = router.push(
                        SparRoute.ChequeDetails(action.chequeId, false),
                        RouteContext("PurchaseHistoryScreenScope"),
                        false
                    )
                    previousState to { pushDetails(); null }
                }
                is StartOpenProfile -> {
                    // Same pattern as the details push, but it replaces the root with profile
                    // settings under the profile scope.
                    val openProfile = router.setRoot(SparRoute.ProfileSettings, RouteContext("PROFILE_SCREEN_SCOPE"))
                    previousState to { openProfile(); null }
                }
            }
        }
}
