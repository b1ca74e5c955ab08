package ru.ralvodex.base.ui.mvi.core.util

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.debounceEvents(): Observable<T> =
    this.debounce(325L, TimeUnit.MILLISECONDS)

/**
 * A matching event is emitted only after debounceTimeMs pass with no newer matching event.
 */
fun Observable<Pair<Int, Any>>.filterMapDebounce(eventId: Int, debounceTimeMs: Long): Observable<Any> =
    this.filter { it.first == eventId }
        .map { it.second }
        .debounce(debounceTimeMs, TimeUnit.MILLISECONDS)

fun Observable<Pair<Int, Any>>.filterMapDebounceDefault(eventId: Int): Observable<Any> =
    this.filterMapDebounce(eventId, 325L)

fun Observable<Pair<Int, Any>>.filterMap(eventId: Int): Observable<Any> =
    this.filter { it.first == eventId }.map { it.second }

/**
 * Unlike debounce, the first matching event passes at once, and later ones within throttleMs are
 * dropped.
 */
fun Observable<Pair<Int, Any>>.filterMapThrottle(eventId: Int, throttleMs: Long): Observable<Any> =
    this.filter { it.first == eventId }
        .map { it.second }
        .throttleFirst(throttleMs, TimeUnit.MILLISECONDS)

/**
 * Emits Unit for each event of eventId; for events that carry no data, such as clicks.
 */
fun <E : Pair<Int, Any?>> Observable<E>.filterEvents(eventId: Int): Observable<Unit> =
    this.filter { it.first == eventId }.map { Unit }

/**
 * The data of each event of eventId, cast to the type the caller expects.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Pair<Int, Any?>, T> Observable<E>.filterMapByIndex(eventId: Int): Observable<T> =
    this.filter { it.first == eventId }.map { it.second as T }
