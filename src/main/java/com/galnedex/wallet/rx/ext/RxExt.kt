package com.galnedex.wallet.rx.ext

import com.galnedex.wallet.rx.utils.Lce
import com.galnedex.wallet.rx.utils.WalletSchedulers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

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
    // lce accumulates state: each step copies the previous one, so an error keeps the last data.
    var lce = Lce.loading<T>()
    return Observable.concatArray(
        Observable.just(lce),
        map {
            lce = lce.copy(data = it)
            lce
        }
            .onErrorReturn {
                lce = lce.copy(error = it)
                lce
            }
            .delay(1, TimeUnit.SECONDS),
        Observable.fromCallable {
            lce = lce.copy(loading = false)
            lce
        }
    )
}

fun Completable.toLce(): Observable<Lce<Unit>> {
    var lce = Lce.loading<Unit>()
    return Observable.concatArray(
        Observable.just(lce),
        toSingleDefault(lce.copy(data = Unit)).toObservable()
            .onErrorReturn {
                lce = lce.copy(error = it)
                lce
            }
            .delay(1, TimeUnit.SECONDS),
        Observable.fromCallable {
            lce = lce.copy(loading = false)
            lce
        }
    )
}

fun <T> Single<T>.toLce(): Observable<Lce<T>> {
    return Observable.create { emitter ->
        var lce = Lce.loading<T>()
        emitter.onNext(lce)
        try {
            // blockingGet holds the subscribing thread for at least one second; the finally always
            // emits the finished state.
            val data = delay(1, TimeUnit.SECONDS).blockingGet()
            lce = lce.copy(data = data)
            emitter.onNext(lce)
        } catch (t: Exception) {
            lce = lce.copy(error = t)
            emitter.onNext(lce)
        } finally {
            emitter.onNext(lce.copy(loading = false))
            emitter.onComplete()
        }
    }
}
