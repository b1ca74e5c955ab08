/*
 * Loads the weekly catalog through ReactiveModel's request, act and reduce cycle. A
 * FetchWeeklyCatalog request makes act call the repository and wrap its result, via
 * singleToLceState, in WeeklyCatalogUpdate actions. reduce stores each update in State, and
 * catalogStates republishes the stored catalog state.
 */
package ru.ralvodex.friendsclub.domain.sale

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog
import ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepository

class WeeklyCatalogModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        private val weeklyCatalogRepository: WeeklyCatalogRepository
) : ReactiveModel<WeeklyCatalogModelImpl.State,
        WeeklyCatalogModelImpl.Request,
        WeeklyCatalogModelImpl.Action>(
        State(weeklyCatalogState = null),
        schedulers), WeeklyCatalogModel{

    data class State(val weeklyCatalogState: LceStateGeneric<WeeklyCatalog, Throwable>? = null)

    sealed class Request {
        object FetchWeeklyCatalog : Request()
    }

    /**
     * The filter removes null states, so the !! that follows cannot throw. distinctUntilChanged
     * then drops any state equal to the previous one.
     */
    val catalogStates = responses
            .filter { it.weeklyCatalogState != null }
            .map { it.weeklyCatalogState!! }
            .distinctUntilChanged()

    sealed class Action {
        data class WeeklyCatalogUpdate(val state: LceStateGeneric<WeeklyCatalog, Throwable>) : Action()
    }

    /**
     * The current state is not read here, so every fetch calls the repository again.
     */
    override fun act(request: Request, state: State): Observable<Action> {
        return when (request) {
            is Request.FetchWeeklyCatalog ->
                weeklyCatalogRepository.getWeeklyCatalog()
                        .singleToLceState { Action.WeeklyCatalogUpdate(it) }
        }
    }

    /**
     * Only weeklyCatalogState is replaced; copy keeps every other State field.
     */
    override fun reduce(previousState: State, action: Action): State {
        return when (action) {
            is Action.WeeklyCatalogUpdate -> previousState.copy(weeklyCatalogState = action.state)
        }
    }
}
