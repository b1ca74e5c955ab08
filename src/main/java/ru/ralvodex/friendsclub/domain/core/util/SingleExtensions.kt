package ru.ralvodex.friendsclub.domain.core.util

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Each upstream item maps to its own Content state. An empty source emits only loading. An error
 * emits Error, then completes.
 */
fun Observable<Any>.observableToLceState(
    stateCreator: (LceStateGeneric<Unit>) -> Any
): Observable<Any> {
    val successStateObservable =
        this
            .map { stateCreator(LceStateGeneric.Content(Unit)) }
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.Error<Unit>(it)) }
            .startWith(stateCreator(LceStateGeneric.loading(null)))
    return launchObservable
}

fun Single<Any>.singleToLceState(
    stateCreator: (LceStateGeneric<Unit>) -> Any
): Observable<Any> {
    // The Single's value is discarded; only success or failure reaches stateCreator.
    val successStateObservable =
        this.map { stateCreator(LceStateGeneric.Content(Unit)) }
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.Error<Unit>(it)) }
            .toObservable()
            .startWith(stateCreator(LceStateGeneric.loading(null)))
    return launchObservable
}

fun Single<Any>.singleToLceWithCallbacks(
    onSuccess: (Any) -> Observable<Any>,
    onError: (Throwable) -> Any,
    onLoading: () -> Any
): Observable<Any> {
    // onLoading runs at call time. Errors from the Observable returned by onSuccess are also
    // turned into onError results.
    val launchState =
        this.toObservable().flatMap { onSuccess.invoke(it) }
            .onErrorReturn { onError.invoke(it) }
            .startWith(onLoading.invoke())
    return launchState
}
