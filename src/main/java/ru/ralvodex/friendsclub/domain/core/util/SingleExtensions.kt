package ru.ralvodex.friendsclub.domain.core.util

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Emits loading first, then each upstream item as its own Content state. An empty source emits
 * only loading. An error emits Error, then completes.
 */
fun <T, R : Any> Observable<T>.observableToLceState(
    stateCreator: (LceState<T>) -> R
): Observable<R> {
    val successStateObservable =
        this
            .map { stateCreator(LceStateGeneric.content(it)) }
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.error(it)) }
            .startWith(stateCreator(LceStateGeneric.loading()))
    return launchObservable
}

/**
 * Emits loading first, then Content with the Single's value, or Error; the stream then completes
 * normally either way.
 */
fun <T, R : Any> Single<T>.singleToLceState(
    stateCreator: (LceState<T>) -> R
): Observable<R> {
    val successStateObservable =
        this.map { stateCreator(LceStateGeneric.content(it)) }
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.error(it)) }
            .toObservable()
            .startWith(stateCreator(LceStateGeneric.loading()))
    return launchObservable
}

fun <T, R : Any> Single<T>.singleToLceWithCallbacks(
    onSuccess: (T) -> Observable<R>,
    onError: (Throwable) -> R,
    onLoading: () -> R
): Observable<R> {
    // onLoading runs at call time. Errors from the Observable returned by onSuccess are also
    // turned into onError results.
    val launchState =
        this.toObservable().flatMap { onSuccess.invoke(it) }
            .onErrorReturn { onError.invoke(it) }
            .startWith(onLoading.invoke())
    return launchState
}
