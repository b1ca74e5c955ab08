/*
 * Turns catalog, experiment and deeplink streams plus view events into screen actions, and reduces
 * each action to a marketplace view state paired with an optional command. getIntents builds the
 * action streams, and reduce sends each action by type to its process method. Routes and requests
 * are prepared in those methods and run inside the returned command; every command here returns
 * null, so none produces a follow-up action. The go onboarding flag is shared state:
 * processServiceSelected writes it through the catalog repository's persistence, and
 * persistedUpdates feeds it back into later selections.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Reduces screen actions from three sources into the marketplace view state: rProc experiments, the
 * marketplace catalog and deeplinks. Navigation and refresh work is returned as deferred commands.
 */
class MarketPlacePresenter @Inject constructor(
        schedulers: AppSchedulers,
        val resourceReader: ResourceReader,
        val router: Router<Route, RouteContext>,
        val shopTabRouter: ShopTabRouter,
        val model: SparGoCatalogModel,
        val rProcModel: RProcModel,
        val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<MarketPlaceScreen.View, MarketPlaceScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reduce reaches every process method through this wrapper's presenter property rather than
     * calling them on this directly.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Starts in loading with services null, which stays distinct from an empty list produced later
     * when every service is filtered out.
     */
    override fun initialState(): MarketPlaceScreen.ViewState {
        return MarketPlaceScreen.ViewState(isLoading = true, services = null, error = null)
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The concrete model and repository give access to observeMarketPlace and
        // persistedUpdates, which the streams below use.
        val catalogModel = model as SparGoCatalogModelImpl
        val repository = catalogModel.repository as SparGoCatalogRepositoryImpl
        // Six sources: filtered services, go deeplinks, catalog loading and error states, refresh,
        // back presses and service clicks.
        return listOf<Observable<out ScreenAction>>(
                Observable.combineLatest(
                        rProcModel.states,
                        catalogModel.observeMarketPlace().filterLceContent().map { it.requireContent() },
                        BiFunction { rProcState, marketPlace -> rProcState to marketPlace }
                )
                        .map { (rProcState, marketPlace) ->
                            // The go service is listed only while its SPAR_20 experiment is on.
                            // combineLatest also waits for both sources to emit once.
                            marketPlace.copy(services = marketPlace.services.filter { service ->
                                service.serviceId != MarketPlaceService.ServiceId.go || SPAR_20_EXPERIMENT in rProcState
                            })
                        }
                        .map(ScreenAction::Services),
                deeplinksModel.observeDebouncedDeeplink()
                        .map { deeplink -> deeplink.deeplink }
                        .filter { deeplink -> deeplink is Deeplink.GoShop }
                        .switchMap {
                            // switchMap drops the wait for an earlier deeplink when a newer one
                            // arrives. Example: experiments containing SPAR_20 and
                            // persistedUpdates false give ServiceSelected for go with the
                            // onboarding not shown, so the onboarding route is pushed.
                            Observable.combineLatest(
                                    rProcModel.states,
                                    repository.persistedUpdates,
                                    BiFunction { rProcState: Set<String>, persistedUpdates: Boolean ->
                                        if (SPAR_20_EXPERIMENT in rProcState) {
                                            // A go shop deeplink opens the go service. Each deeplink
                                            // is handled once, with the first available experiments
                                            // and persisted updates.
                                            ScreenAction.ServiceSelected(
                                                    serviceIdName = MarketPlaceService.ServiceId.go.serviceName,
                                                    isGoOnboardingShown = persistedUpdates
                                            )
                                        } else {
                                            // Without the experiment a go deeplink opens the unavailable
                                            // screen instead of the service.
                                            ScreenAction.GOToServiceUnavailable
                                        }
                                    }
                            ).take(1)
                        }
                        .mergeWithAction { deeplinksModel.clearDeeplink() },
                catalogModel.observeMarketPlace()
                        .filter { marketPlaceState -> marketPlaceState.isLoading || marketPlaceState.isError }
                        .map { marketPlaceState -> marketPlaceState.mapError { error -> error.message } }
                        .map { catalogState -> catalogState.mapError { message -> message.orEmpty() } }
                        .map(ScreenAction::CatalogState),
                intent { it.errorRefreshEvents }
                        .map { ScreenAction.Refresh },
                intent { it.backPresses }
                        .map { ScreenAction.BackPressed },
                intent { it.serviceClicks }
                        .withLatestFrom(
                                repository.persistedUpdates,
                                BiFunction { click: MarketPlaceScreen.Service, persistedUpdates: Boolean ->
                                    ScreenAction.ServiceSelected(
                                            serviceIdName = click.id,
                                            isGoOnboardingShown = persistedUpdates
                                    )
                                }
                        )
        )
    }

    /**
     * The when covers every ScreenAction subtype with no else branch, so a new action type must
     * get its own process method here.
     */
    override fun reduce(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is ScreenAction.BackPressed -> presenter.processBackPressed(previousState, action)
            is ScreenAction.CatalogState -> presenter.processCatalogState(previousState, action)
            is ScreenAction.GOToServiceUnavailable -> presenter.processGOToServiceUnavailable(previousState, action)
            is ScreenAction.Refresh -> presenter.processRefresh(previousState, action)
            is ScreenAction.ServiceSelected -> presenter.processServiceSelected(previousState, action)
            is ScreenAction.Services -> presenter.processServices(previousState, action)
        }
    }

    fun processBackPressed(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.BackPressed
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // The pop command is built while reducing but only runs when the returned command is
        // invoked; the state is kept as is.
        val popCommand = (router as ConductorAppRouter).popToRoot()
        return previousState to command {
            popCommand()
            null
        }
    }

    fun processCatalogState(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.CatalogState
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // Only loading and error states reach this action, because the catalog stream above
        // filters out content, which arrives through Services instead.
        val catalogState = action.state
        // Loading clears any earlier error so a stale message is not shown again.
        return if (catalogState.isLoading) {
            previousState.copy(
                    isLoading = true,
                    error = null
            ) to null
        } else if (catalogState.isError) {
            // A null error message has already become an empty string in the stream, so the event
            // carries "" rather than null.
            previousState.copy(
                    isLoading = false,
                    error = SingleEvent((catalogState.error as String?).orEmpty())
            ) to null
        } else {
            // Content needs no change here, since processServices fills in the list and ends
            // loading.
            previousState to null
        }
    }

    fun processGOToServiceUnavailable(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.GOToServiceUnavailable
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // As with back presses, the push is prepared now and run inside the command, leaving the
        // state untouched.
        val pushCommand = router.push(SparRoute.SPAR20Unavailable)
        return previousState to command {
            pushCommand()
            null
        }
    }

    fun processRefresh(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.Refresh
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // The state is left unchanged; loading appears only once the catalog stream emits its
        // loading state after this request.
        return previousState to command {
            (model as SparGoCatalogModelImpl).scheduleRequest(Request.GetServices)
            // The go service is filtered by the experiments, which this screen's model loads itself.
            rProcModel.scheduleRequest(RProcModelImpl.Request.GetExperiments)
            // Both requests are issued and null is returned, so no further action follows.
            null
        }
    }

    fun processServiceSelected(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.ServiceSelected
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // The clicked or deeplinked id string is mapped back to a service id; any id other than
        // online or go yields no command.
        val serviceCommand = when (MarketPlaceService.ServiceId.getIdByServiceName(action.serviceIdName)) {
            MarketPlaceService.ServiceId.online -> command {
                shopTabRouter.navigateTo(SparRoute.ShopCatalog)
                null
            }

            MarketPlaceService.ServiceId.go -> {
                // isGoOnboardingShown is the latest persistedUpdates value taken when the click or
                // deeplink was handled.
                if (action.isGoOnboardingShown) {
                    command {
                        shopTabRouter.navigateTo(SparRoute.GoShopCatalog)
                        null
                    }
                } else {
                    // The onboarding is marked as shown before it is opened
                    val persistence = ((model as SparGoCatalogModelImpl).repository as SparGoCatalogRepositoryImpl)
                            .persistence as MarketPlacePersistenceImpl
                    (persistence.preferences as AndroidAppPreferencesImpl).putBoolean("go_onboarding_shown", true)
                    // The flag goes both to preferences and to the onboarding relay.
                    persistence.goOnboardingRelay.accept(true)
                    // Unlike the other branches, the writes above happen while reducing; only the
                    // push is deferred to the command.
                    val pushCommand = router.push(SparRoute.GoTordaRa)
                    command {
                        pushCommand()
                        null
                    }
                }
            }

            else -> null
        }
        // Selection never changes the view state; it only chooses a navigation command, or none.
        return previousState to serviceCommand
    }

    fun processServices(
            previousState: MarketPlaceScreen.ViewState,
            action: ScreenAction.Services
    ): Pair<MarketPlaceScreen.ViewState, (() -> ScreenAction?)?> {
        // Each domain service becomes one view item in the same order. Missing names and
        // descriptions become "", and when serviceRequirements is null, deliveryTime, minPrice and
        // deliveryPrice are all null. Loading ends even if the list is empty.
        return action.marketplace.services
                .asSequence()
                .map { marketPlaceService ->
                    MarketPlaceScreen.Service(
                            id = marketPlaceService.serviceId.serviceName,
                            title = marketPlaceService.serviceName.orEmpty(),
                            description = marketPlaceService.serviceDescription
                                    .orEmpty(),
                            logoUrl = marketPlaceService.logoUrl,
                            bgUrl = marketPlaceService.bgUrl,
                            deliveryTime = marketPlaceService.serviceRequirements?.minimalDeliveryTime,
                            minPrice = marketPlaceService.serviceRequirements?.minimalPrice,
                            deliveryPrice = marketPlaceService
                                    .serviceRequirements?.minimalDeliveryPrice,
                            requirements = marketPlaceService
                                    .serviceRequirementsWithLogo
                    )
                }
                .toList()
                .let { viewServices ->
                    previousState.copy(
                            isLoading = false,
                            services = viewServices
                    ) to null
                }
    }

    /**
     * Shared constants and helpers that need no presenter instance.
     */
    companion object {

        // The experiment that makes the go service available
        private const val SPAR_20_EXPERIMENT = "SPAR_20"

        // Emits once the image has been loaded or has failed to load
        @JvmStatic
        fun loadInObservable(imageUrl: String?): Observable<Any> {
            // Without a URL nothing is fetched and a single Unit is emitted at once.
            if (imageUrl == null) {
                return Observable.just(Unit)
            }

            // Picasso fetch loads the image without a target; both callbacks emit Unit, so a
            // failed load never becomes an error. Only onNext is called, with no completion.
            return Observable.create { emitter ->
                Picasso.get().load(imageUrl).fetch(
                        object : Callback {
                            override fun onSuccess() {
                                emitter.onNext(Unit)
                            }

                            override fun onError(e: Exception) {
                                emitter.onNext(Unit)
                            }
                        }
                )
            }
        }
    }
}
