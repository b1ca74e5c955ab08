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

/**
 * Reports the load state apart from the value: onLoading gets loading first, then idle once the
 * value has arrived, followed by transformer's result; an error goes to onError instead, and the
 * stream then completes normally.
 */
fun <T, R : Any> Single<T>.singleToLceWithCallbacks(
    onLoading: (LceState<Nothing>) -> R,
    transformer: (T) -> R,
    onError: (LceState<Nothing>) -> R
): Observable<R> {
    val launchState =
        this.toObservable().flatMap { Observable.just(onLoading(LceStateGeneric.idle()), transformer(it)) }
            .onErrorReturn { onError(LceStateGeneric.error(it)) }
            .startWith(onLoading(LceStateGeneric.loading()))
    return launchState
}
