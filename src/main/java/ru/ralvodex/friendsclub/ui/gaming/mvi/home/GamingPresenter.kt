/*
 * Drives the games screen as an MVI presenter. View intents and two model streams become
 * ScreenAction values, and reduce folds each action into a new GamingScreen.ViewState plus an
 * optional deferred side effect. The game-list loading state is combined with the debounced
 * deeplink, so every list update carries the current deeplink, and a fetch is scheduled together
 * with the first stream. Selecting a game either sets a one-shot external link or prepares a web
 * game through GameStateUi. toGameArgs turns a GameModel into launch arguments only when both its
 * game URL and its close URL exist.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModelOrientation
import ru.ralvodex.friendsclub.domain.gaming.ModelGaming
import ru.ralvodex.friendsclub.domain.gaming.ModelGamingImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.gaming.mvi.GameArgs
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class GamingPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val ticketsModel: ModelGaming,
    val router: Router<Route, RouteContext>,
    val analyticsService: AnalyticsService,
    val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<GamingScreen.View, GamingScreen.ViewState, ScreenAction>(appSchedulers) {

    /**
     * Starts in loading with no list, no game to launch and an empty link event, so the first
     * UpdateGamesState or Games action decides what is shown.
     */
    override fun initialState(): GamingScreen.ViewState {
        return GamingScreen.ViewState(
            gamesList = null,
            gameStateUi = null,
            externalLink = SingleEvent(null),
            isLoading = true,
            isError = false
        )
    }

    val actionsReducer = ActionsReducer(this)

    /**
     * Two model streams feed the reducer. The first emits UpdateGamesState for every loading,
     * content or error state, with errors localized through resourceReader. The second emits Games
     * only for content states. Both pair the state with the latest debounced deeplink via
     * combineLatest, so neither emits until both of its sources have emitted once.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        val gamingModel = ticketsModel as ModelGamingImpl
        val deeplinks = deeplinksModel as DeeplinksModelImpl
        return listOf(
            Observable.combineLatest(
                gamingModel.observeGamesState().map { gamesState -> gamesState.localizeErrorState(resourceReader) },
                deeplinks.observeDebouncedDeeplink().map { deeplinkState -> deeplinkState.deeplink }
            ) { lceState, deeplink ->
                UpdateGamesState(lceState, deeplink)
            }.mergeWithAction {
                (ticketsModel as ModelGamingImpl).scheduleRequest(ModelGamingImpl.Request.FetchGames)
            },
            Observable.combineLatest(
                gamingModel.observeGamesState()
                    .filter { gamesState -> gamesState.isContent },
                deeplinks.observeDebouncedDeeplink().map { deeplinkState -> deeplinkState.deeplink }
            ) { gamesState, deeplink ->
                Games(gamesState.content!!, deeplink)
            },
            intent { it.retryClicks }.map { RefreshIntent },
            intent { it.backPressed }.map { Back },
            intent { it.gameSelected }.map { gameId -> GameSelected(gameId) },
            intent { it.gamingActivityStarted }.map { GamingActivityStarted },
            intent { it.gameActivityReults }.map { ReturnFromGamingActivity }
        )
    }

    /**
     * Returns the next state and, where navigation or a fetch is needed, a lambda to run later.
     * Every such lambda here returns null, so none of them produces a follow-up action.
     */
    override fun reduce(
        previousState: GamingScreen.ViewState,
        action: ScreenAction
    ): Pair<GamingScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        val router = presenter.router
        return when (action) {
            is Back -> {
                val conductorRouter = router as ConductorAppRouter
                // back() is called here only to obtain the command. The command itself runs inside
                // the deferred lambda, while the state stays unchanged.
                val backCommand = conductorRouter.back()
                previousState to {
                    backCommand.invoke()
                    null
                }
            }
            is GameSelected -> {
                // An id not found in the list leaves state null, so the null branch below returns
                // the previous state unchanged.
                val state = previousState.gamesList?.firstOrNull { it.id == action.id }
                // The event is logged before the lookup result is checked, so an unknown id is
                // logged too.
                presenter.analyticsService.logEvent(Event.EVENT_GAMES_SCREEN_OPEN, mapOf("source" to action.id))

                val newState = when (state?.actionType) {
                    GameModel.ActionType.EXTERNAL_LINK -> {
                        previousState.copy(externalLink = SingleEvent(state?.url))
                    }
                    GameModel.ActionType.WEBVIEW -> {
                        // If toGameArgs returns null because a URL is missing, gameStateUi becomes
                        // null.
                        previousState.copy(gameStateUi = state?.toGameArgs()?.let { args -> GamingScreen.GameStateUi(args) })
                    }
                    null -> {
                        previousState
                    }
                }
                newState to null
            }
            is Games -> {
                val deeplink = action.deeplink
                val state = action.state
                // Only a game deeplink can choose the game to open. For example, a deeplink with
                // gameId 5 and a list containing id 5 yields that game's GameStateUi.
                val gameUi = if (deeplink is Deeplink.CardLink.Games.Game) {
                    val game = state.firstOrNull { g -> g.id == deeplink.gameId }
                    val ui = game?.toGameArgs()?.let { args -> GamingScreen.GameStateUi(args) }
                    // The game deeplink is consumed whether or not the game was found
                    (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
                    ui
                } else {
                    null
                }

                // When no deeplink game applies, the gameStateUi already in state is kept rather
                // than cleared.
                previousState.copy(
                    gamesList = state,
                    gameStateUi = gameUi ?: previousState.gameStateUi,
                    isLoading = false
                ) to null
            }
            is GamingActivityStarted -> previousState.copy(gameStateUi = null) to null
            is RefreshIntent ->
                previousState.copy(isError = false) to {
                    (presenter.ticketsModel as ModelGamingImpl).scheduleRequest(ModelGamingImpl.Request.FetchGames)
                    null
                }
            is ReturnFromGamingActivity -> {
                // With fewer than two games there is no list to return to, so leave the screen
                if ((previousState.gamesList?.size ?: 0) < 2) {
                    val conductorRouter = router as ConductorAppRouter
                    val backCommand = conductorRouter.back()
                    previousState to {
                        backCommand.invoke()
                        null
                    }
                } else {
                    previousState to null
                }
            }
            is UpdateGamesState -> {
                val lceState = action.state
                val games = lceState.content as List<GameModel>?
                val newState = if (lceState.isLoading) {
                    // Loading clears any pending game, so an old launch request is not kept while
                    // games reload.
                    previousState.copy(gameStateUi = null, isLoading = true)
                } else if (lceState.isContent && games != null) {
                    val isDeeplinkGame = action.deeplink is Deeplink.CardLink.Games.Game
                    // Exactly one game opens directly unless a game deeplink is present, in which
                    // case Games picks the deeplinked game. For example, one game with valid URLs
                    // and no deeplink yields its GameStateUi.
                    val gameUi = if (!isDeeplinkGame && games.size == 1) {
                        games.single().toGameArgs()?.let { args ->
                            GamingScreen.GameStateUi(args)
                        }
                    } else {
                        null
                    }

                    previousState.copy(
                        gamesList = games,
                        gameStateUi = gameUi,
                        isLoading = false
                    )
                } else {
                    // Any state that is neither loading nor content with a list is treated as an
                    // error, including content whose value is null.
                    previousState.copy(gameStateUi = null, isLoading = false, isError = true)
                }
                newState to null
            }
        }
    }

    companion object {
        /**
         * LANDSCAPE picks landscapeUrl and passes 1 as the last argument; any other orientation
         * uses url and passes 0. Returns null when the chosen URL or closeUrl is null, so a
         * landscape game that has only url set gets no arguments.
         */
        fun GameModel.toGameArgs(): GameArgs? {
            val gameUrl = if (orientation == GameModelOrientation.LANDSCAPE) landscapeUrl else url
            val closeUrl = this.closeUrl
            return if (gameUrl != null && closeUrl != null) {
                GameArgs(
                    gameUrl,
                    closeUrl,
                    name,
                    if (orientation == GameModelOrientation.LANDSCAPE) 1 else 0
                )
            } else null
        }
    }

}
