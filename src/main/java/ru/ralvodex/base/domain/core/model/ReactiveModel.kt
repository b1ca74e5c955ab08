package ru.ralvodex.base.domain.core.model

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.checkMainThread
import timber.log.Timber

/**
 * Requests are handled concurrently via flatMap. Each action is reduced against the state current
 * when it arrives, not the state the request started with.
 */
abstract class ReactiveModel<StateType, RequestType, ActionType>(
    initialState: StateType,
    schedulers: AppSchedulers
) {

    val requests = PublishSubject.create<RequestType>()

    /**
     * Written from whatever thread the act observables emit on, so readers on other threads see
     * the latest write.
     */
    @Volatile
    private var state = initialState

    /** The state the next action is reduced against; read and written by the app's chain steps. */
    internal var currentState: StateType
        get() = state
        set(value) { state = value }

    val responses: Observable<StateType>

    /**
     * The same stream as responses: every new state.
     */
    val stateChanges: Observable<StateType>
        get() = responses

    init {
        // The model must be built on the main thread.
        checkMainThread()

        // share gives every observer one upstream, so each request is acted on and reduced once
        // however many subscribe.
        responses =
            requests.flatMap { request ->
                act(request, state)
            }
                // One action at a time, as flatMap hands them on: two requests' actions that come
                // at once on two threads are never both reduced against the same state, one
                // losing the other's change.
                .map { action -> reduce(state, action).also { state = it } }
                .share()

        // Keeps the shared stream connected
        responses
            .observeOn(schedulers.mainThreadScheduler)
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Must be called on the main thread. The request reaches act synchronously on this thread.
     */
    fun scheduleRequest(request: RequestType) {
        checkMainThread()
        // A null request fails this cast here and never reaches requests.
        Timber.d("scheduled request ${(request as Any).javaClass.simpleName}")
        requests.onNext(request)
    }

    /**
     * Returns actions for the request
     */
    abstract fun act(request: RequestType, state: StateType): Observable<out ActionType>

    /**
     * Returns the new state
     */
    abstract fun reduce(previousState: StateType, action: ActionType): StateType
}
