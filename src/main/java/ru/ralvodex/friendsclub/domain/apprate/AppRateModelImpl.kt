/*
 * Sends a report that a message was opened to the server and keeps the loading, content or error
 * state of that call. A request goes into act, which calls the server and turns each state the
 * call emits into a SetOpenedRegisterState action. Reduce then copies that action's state into
 * AppRateState. The state holds no register state until the first request has been acted on.
 */
package ru.ralvodex.friendsclub.domain.apprate

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareOpenedRequestNM
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareOpened
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl

class AppRateModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val repository: MiddlewareRepository,
    val dateTime: DateTime
) : ReactiveModel<AppRateModelImpl.AppRateState, AppRateModelImpl.Request, AppRateModelImpl.Action>(
    AppRateModelImpl.AppRateState(),
    schedulers
),
    AppRateModel {

    /**
     * Each OpenedRegisterRequest makes one server call carrying the message id and opened flag,
     * and yields the stream of state actions from that call.
     */
    override fun act(request: Request, state: AppRateState): Observable<Action> = when (request) {
        is Request.OpenedRegisterRequest -> {
            // The injected repository must be a MiddlewareRepositoryImpl, because the call goes
            // straight to its server.
            val server = (repository as MiddlewareRepositoryImpl).server
            server.opened(
                MiddlewareOpenedRequestNM(request.data.message_id, request.data.message_opened)
            ).completableToLceState { Action.SetOpenedRegisterState(it) }
        }
    }

    /**
     * Replaces only openedRegisterState, so each new action overwrites the state left by the
     * previous call.
     */
    override fun reduce(previousState: AppRateState, action: Action): AppRateState =
        when (action) {
            is Action.SetOpenedRegisterState ->
                previousState.copy(
                    openedRegisterState = action.state
                )
        }

    /**
     * Null means no opened report has been sent yet.
     */
    data class AppRateState(
        val openedRegisterState: LceStateGeneric<*, *>? = null
    )

    sealed class Request {

        data class OpenedRegisterRequest(val data: MiddlewareOpened) : Request()

    }

    sealed class Action {

        data class SetOpenedRegisterState(val state: LceStateGeneric<*, *>) : Action()

    }

}
