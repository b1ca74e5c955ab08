/*
 * Turns a Completable into an Observable of states that starts with loading, then gives content or
 * error. One variant builds each state through a single creator; the other takes a success stream
 * plus separate error and loading factories.
 */
package ru.ralvodex.friendsclub.domain.core.util

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

fun <R : Any> Completable.completableToLceState(stateCreator: (LceState<Unit>) -> R): Observable<R> {
    val successStateObservable =
        this.andThen(Observable.fromCallable { stateCreator(LceStateGeneric.content(Unit)) })
    val launchObservable =
        successStateObservable.onErrorReturn { stateCreator.invoke(LceStateGeneric.error(it)) }
            .startWith(stateCreator(LceStateGeneric.loading()))
    return launchObservable
}

fun <R : Any> Completable.completableToLceWithCallbacks(
    onSuccess: () -> Observable<R>,
    onError: (Throwable) -> R,
    onLoading: () -> R
): Observable<R> {
    // onSuccess() and onLoading() run while the chain is built, not on subscription; only the
    // returned stream waits for the Completable.
    val completableSuccessObservable = this.andThen(onSuccess())
    val launchState = completableSuccessObservable
        .onErrorReturn { onError.invoke(it) }
        .startWith(onLoading())
    return launchState
}
