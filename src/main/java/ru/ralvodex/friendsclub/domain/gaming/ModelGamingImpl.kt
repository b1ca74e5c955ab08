/*
 * Reactive model that loads the list of games for the device's market and exposes that load's
 * state. A FetchGames request calls the tickets repository, and singleToLceState turns the result
 * into UpdateGamesData actions. reduce stores each of these actions in State, and
 * observeGamesState reads the base class's responses stream of those states. gamesState starts as
 * null and stays null until the first action arrives.
 */
package ru.ralvodex.friendsclub.domain.gaming

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepository

class ModelGamingImpl @Inject constructor(
    schedulers: AppSchedulers,
    val ticketsRepository: TicketsRepository,
    val deviceInfo: DeviceInfo
) : ReactiveModel<ModelGamingImpl.State, ModelGamingImpl.Request, ModelGamingImpl.Action>(
    State(gamesState = null), schedulers
), ModelGaming {
    /**
     * A null gamesState means no fetch has emitted yet; observeGamesState filters this case out.
     */
    data class State(val gamesState: LceStateGeneric<List<GameModel>, Throwable>? = null)

    sealed class Request {
        object FetchGames : Request()
    }

    sealed class Action {
        data class UpdateGamesData(val state: LceStateGeneric<List<GameModel>, Throwable>) : Action()
    }

    /**
     * Only one request kind exists, so the when needs no else branch; the market is read from
     * DeviceInfo each time a request is handled.
     */
    override fun act(request: Request, state: State): Observable<out Action> = when (request) {
        is Request.FetchGames -> ticketsRepository.fetchGames(market = deviceInfo.market)
            .singleToLceState { Action.UpdateGamesData(it) }
    }

    /**
     * copy replaces only gamesState, so each new load state overwrites the previous one.
     */
    override fun reduce(previousState: State, action: Action): State = when (action) {
        is Action.UpdateGamesData -> previousState.copy(gamesState = action.state)
    }

    /**
     * Skipping the initial null state means the !! below cannot fail; distinctUntilChanged drops
     * states equal to the last one emitted.
     */
    fun observeGamesState(): Observable<LceStateGeneric<List<GameModel>, Throwable>> = responses
        .filter { it.gamesState != null }
        .map { it.gamesState!! }
        .distinctUntilChanged()
}
