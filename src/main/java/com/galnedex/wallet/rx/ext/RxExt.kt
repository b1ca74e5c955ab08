package com.galnedex.wallet.rx.ext

import com.galnedex.wallet.rx.utils.Lce
import com.galnedex.wallet.rx.utils.WalletSchedulers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

fun <T> Observable<T>.schedule(): Observable<T> = scheduling(this)

fun <T> Single<T>.schedule(): Single<T> = scheduling(this)

fun <T> Maybe<T>.schedule(): Maybe<T> = scheduling(this)

fun Completable.schedule(): Completable = scheduling(this)

fun <T> scheduling(observable: Observable<T>): Observable<T> {
    return observable.subscribeOn(WalletSchedulers.io).observeOn(WalletSchedulers.ui)
}

fun <T> scheduling(observable: Maybe<T>): Maybe<T> {
    return observable.subscribeOn(WalletSchedulers.io).observeOn(WalletSchedulers.ui)
}

fun scheduling(observable: Completable): Completable {
    return observable.subscribeOn(WalletSchedulers.io).observeOn(WalletSchedulers.ui)
}

fun <T> scheduling(observable: Single<T>): Single<T> {
    return observable.subscribeOn(WalletSchedulers.io).observeOn(WalletSchedulers.ui)
}

// Emits the loading state, then the data or the error, then the finished state.
fun <T> Observable<T>.toLce(): Observable<Lce<T>> {
    return Observable.defer<Lce<T>> {
        // lce accumulates state: each step copies the previous one, so an error keeps the last data.
        var lce = Lce.loading<T>()
        Observable.concatArray(
            Observable.just(lce),
            map {
                lce = lce.copy(content = it)
                lce
            }
                .onErrorReturn {
                    lce = lce.copy(error = it)
                    lce
                }
                .delay(1, TimeUnit.SECONDS),
            Observable.fromCallable {
                lce = lce.copy(isLoading = false)
                lce
            }
        )
    }
}

fun Completable.toLce(): Observable<Lce<Unit>> = toSingleDefault(Unit).toObservable().toLce()

fun <T> Single<T>.toLce(): Observable<Lce<T>> {
    return Observable.create { emitter ->
        var lce = Lce.loading<T>()
        emitter.onNext(lce)
        try {
            // blockingGet holds the subscribing thread for at least one second; the finally always
            // emits the finished state.
            val data = delay(1, TimeUnit.SECONDS).blockingGet()
            lce = lce.copy(content = data)
            emitter.onNext(lce)
        } catch (t: Exception) {
            lce = lce.copy(error = t)
            emitter.onNext(lce)
        } finally {
            emitter.onNext(lce.copy(isLoading = false))
            emitter.onComplete()
        }
    }
}

/**
 * The steps of toLce on a state held in a Ref: each replaces the held Lce with a copy and returns
 * it. The held value must be an Lce, else ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun Ref.ObjectRef<Any?>.setLceData(data: Any?): Lce<Any?> {
    element = (element as Lce<Any?>).copy(content = data)
    return element as Lce<Any?>
}

@Suppress("UNCHECKED_CAST")
fun Ref.ObjectRef<Any?>.setLceError(error: Throwable): Lce<Any?> {
    element = (element as Lce<Any?>).copy(error = error)
    return element as Lce<Any?>
}

/**
 * Same step as setLceError; kept under both names.
 */
fun Ref.ObjectRef<Any?>.recordLceError(error: Throwable): Lce<Any?> = setLceError(error)

@Suppress("UNCHECKED_CAST")
fun Ref.ObjectRef<Any?>.resetLce(): Lce<Any?> {
    element = (element as Lce<Any?>).copy(isLoading = false)
    return element as Lce<Any?>
}

/**
 * Same step as resetLce: the finished state, loading off.
 */
fun Ref.ObjectRef<Any?>.clearLce(): Lce<Any?> = resetLce()
