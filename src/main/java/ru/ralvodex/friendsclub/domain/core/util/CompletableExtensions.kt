package ru.ralvodex.friendsclub.domain.core.util

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Emits loading first, then Content once the Completable finishes. An error becomes an Error
 * state, so the stream completes normally instead of failing.
 */
fun Completable.completableToLceState(stateCreator: (LceStateGeneric<Unit>) -> Any): Observable<Any> {
    val successStateObservable =
        this.andThen(Observable.fromCallable { stateCreator(LceStateGeneric.Content(Unit)) })
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.Error<Unit>(it)) }
            .startWith(stateCreator(LceStateGeneric.loading(null)))
    return launchObservable
}

fun Completable.completableToLceWithCallbacks(
    onSuccess: () -> Observable<Any>,
    onError: (Throwable) -> Any,
    onLoading: () -> Any
): Observable<Any> {
    // onSuccess() and onLoading() run when this function is called, not on subscribe, so
    // onSuccess() runs even if the Completable later fails.
    val completableSuccessObservable = this.andThen(onSuccess())
    val launchState = completableSuccessObservable
        .onErrorReturn { onError.invoke(it) }
        .startWith(onLoading())
    return launchState
}
