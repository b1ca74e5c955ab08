package ru.ralvodex.base.core.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import timber.log.Timber

/**
 * Runs action on every subscription, alongside the items of this stream. When action returns an
 * item of this stream (`mergeWithAction { Refresh }`), that item is emitted too; any other result
 * (Unit, null, a model's return value) is dropped. Used to start a screen's or a model's loading
 * when the screen subscribes.
 */
inline fun <reified T : Any> Observable<T>.mergeWithAction(crossinline action: () -> Any?): Observable<T> =
    mergeWith(Observable.defer {
        @Suppress("UNCHECKED_CAST")
        action()?.takeIf { it != Unit && (it is T || T::class.java.carries(it)) }?.let { Observable.just(it) as Observable<T> } ?: Observable.empty()
    })

/**
 * Whether a stream of this type carries [item]: an item of this type, or of the screen's action
 * type that this one extends (`refreshRelay.map(ScreenAction::Update).mergeWithAction { ScreenAction.Refresh }`
 * goes on into the screen's merged actions).
 */
@PublishedApi
internal fun Class<*>.carries(item: Any): Boolean =
    (generateSequence(this) { it.superclass } + interfaces.asSequence())
        .filterNot { it == Any::class.java || it.name.startsWith("java.") || it.name.startsWith("kotlin.") }
        .any { it.isInstance(item) }

/**
 * Emits the field that selector picks out of each item, skipping items where it is null and
 * repeats of the last emitted value.
 */
fun <S : Any, F : Any> Observable<S>.distinctFieldChanges(selector: (S) -> F?): Observable<F> =
    filter(ObservableFilterPredicate<S> { selector(it) != null })
        .map(ObservableMapFunction<S, F> { selector(it)!! })
        .distinctUntilChanged()

/**
 * Runs action with the first item of each subscription only.
 */
fun <T> Observable<T>.doOnFirst(action: (T) -> Unit): Observable<T> =
    Observable.defer {
        var first = true
        doOnNext {
            if (first) {
                first = false
                action(it)
            }
        }
    }

/**
 * Logs an error of this stream with the given message; the error still goes downstream.
 */
fun <T> Observable<T>.doOnErrorLog(message: () -> String): Observable<T> =
    doOnError { Timber.e(it, message()) }

/**
 * A Kotlin predicate as an Rx Predicate.
 */
class ObservableFilterPredicate<T : Any>(private val predicate: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = predicate(t)
}

/**
 * A Kotlin function as an Rx Function.
 */
class ObservableMapFunction<T : Any, R : Any>(private val mapper: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = mapper(t)
}
