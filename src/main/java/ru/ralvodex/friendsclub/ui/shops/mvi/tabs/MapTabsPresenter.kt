/*
 * Runs the map tabs screen as an MVI presenter: view events, the first deeplink, the shop loading
 * state and the selected-shop signal each become a ScreenAction, which reduce turns into a
 * ViewState plus an optional side effect. Navigation happens only through those side effects,
 * which wrap what the router returns, and only tab selection changes the state.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import entities.Params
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
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class MapTabsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val shopsModel: ShopsModel,
    val params: Params,
    val deeplinksModel: DeeplinksModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader
) : BaseDispatchingMviPresenter<MapTabsScreen.View, MapTabsScreen.ViewState, ScreenAction>(schedulers) {


    val reducer = ActionsReducer(this)

    /**
     * A Store.List deeplink starts on tab 1; any other deeplink, Store kinds included, starts on
     * tab 0. The cast requires the injected DeeplinksModel to be a DeeplinksModelImpl.
     */
    override fun initialState(): MapTabsScreen.ViewState {
        val selectedTab = when ((deeplinksModel as DeeplinksModelImpl).getCurrentDeeplink().deeplink) {
            is Deeplink.Store.List -> 1
            else -> 0
        }
        return MapTabsScreen.ViewState(
            currentTabIndex = selectedTab
        )
    }

    /**
     * The suppressed cast widens each shop LCE state to Any? and Throwable so localizeErrorState
     * can localize its error through resourceReader; mergeWithAction ties that stream to a
     * GetShopsByPartners dispatch with skipCache false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> =
        listOf(
            intent { it.backPressed }
                .map { BackPressed },
            intent { it.filterClicks }
                .map { OpenFilter },
            intent { it.tabSelected }
                .map(::OpenTab),
            (deeplinksModel as DeeplinksModelImpl).observeFirstDeeplink().toObservable().map(::DeeplinkEvent),
            shopsModel.observeShopById()
                .map { lceState -> (lceState as LceStateGeneric<Any?, Throwable>).localizeErrorState(resourceReader) }
                .map(::UpdateLceState)
                .mergeWithAction { shopsModel.dispatch(ShopsModel.Wish.GetShopsByPartners(skipCache = false)) },
            shopsModel.observeSelectedShop().map { ShopSaved(it as Boolean) }
        )

    override fun reduce(previousState: MapTabsScreen.ViewState, action: ScreenAction): Pair<MapTabsScreen.ViewState, (() -> ScreenAction?)?> {
        // Every side-effect lambda returns null, so it leads to no further action. OpenTab builds
        // a state from the index alone: OpenTab(1) gives currentTabIndex 1 whatever was shown
        // before.
        return when(action) {
            is OpenTab ->
                MapTabsScreen.ViewState(action.tabIndex) to null
            is OpenFilter -> {
                // The filter route uses the parent scope from params; it runs only when the
                // returned lambda is invoked.
                val openFilter = router.push(SparRoute.ShopsFilter, RouteContext(params.parentScopeName), false)
                previousState to { openFilter(); null }
            }
            is DeeplinkEvent -> {
                (deeplinksModel as DeeplinksModelImpl).resetDeeplink()
                // The deeplink is reset for every kind before branching; only StoreById acts,
                // pushing the details screen for its id, while Root, List and non-store deeplinks
                // keep the state.
                return when(val deeplink = action.deeplinkData.deeplink) {
                    is Deeplink.Store -> {
                        when (deeplink) {
                            is Deeplink.Store.Root -> previousState to null
                            is Deeplink.Store.List -> previousState to null
                            is Deeplink.Store.StoreById -> {
                                val openDetails = router
                                    .push(SparRoute.ShopDetails(deeplink.id), context = RouteContext(params.parentScopeName))
                                previousState to { openDetails(); null }
                            }
                        }
                    }
                    else -> previousState to null
                }
            }
            is ShopSaved ->
                if (action.state) {
                    // A true ShopSaved leaves the screen through router.back; false does nothing.
                    val back = router.back()
                    previousState to { back(); null }
                }
                else previousState to null
            is UpdateLceState ->
                previousState to null
            is BackPressed -> {
                val back = router.back()
                previousState to { back(); null }
            }
        }
    }

}
