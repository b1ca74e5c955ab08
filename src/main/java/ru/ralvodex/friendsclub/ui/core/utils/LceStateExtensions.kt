/*
 * Adapters between Rx streams and LceStateGeneric values. One filter keeps only finished content
 * states. Several mappers turn a Throwable error into a String message through ResourceReader,
 * keeping the loading flag and content. The last two wrap an Observable or Single into LceState
 * streams through domain helpers, using an identity mapper.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.ui.core.mappers.error.getConnectivityErrorMessage
import ru.ralvodex.friendsclub.ui.core.mappers.error.getErrorMessage

/**
 * States that carry an error or are loading are dropped. Each state that passes is rebuilt with
 * loading false and a null error, so only its content is kept.
 */
fun <T> Observable<LceStateGeneric<T, Throwable>>.filterLceContent(): Observable<LceStateGeneric<T, Throwable>> =
        filter { it.error == null && !it.isLoading }
              .map { state -> LceStateGeneric<T, Throwable>(false, state.content, null) }

/**
 * Uses the general error message mapping. A null error stays null.
 */
fun <T> LceStateGeneric<T, Throwable>.localizeErrorState(resourceReader: ResourceReader) : LceStateGeneric<T, String> =
        LceStateGeneric(isLoading, content,
                error?.getErrorMessage(resourceReader))


/**
 * Same shape as localizeErrorState, but the message comes from getConnectivityErrorMessage.
 */
fun <T> LceStateGeneric<T, Throwable>.mapErrorState(resourceReader: ResourceReader) : LceStateGeneric<T, String> =
        LceStateGeneric(isLoading, content,
                error?.getConnectivityErrorMessage(resourceReader))

/**
 * Same as localizeErrorState.
 */
fun <T> LceStateGeneric<T, Throwable>.mapErrorMessage(resourceReader: ResourceReader): LceStateGeneric<T, String> =
        localizeErrorState(resourceReader)

/**
 * The JvmName is needed because the extension above compiles to the same JVM signature, with its
 * receiver as the first parameter, and the two would clash.
 */
@JvmName("mapErrorMessageOf")
fun <T> mapErrorMessage(state: LceStateGeneric<T, Throwable>, resourceReader: ResourceReader): LceStateGeneric<T, String> =
        state.localizeErrorState(resourceReader)

/**
 * Loading first, then Content for every item, or Error, after which the stream completes.
 */
fun <T> Observable<T>.toLceStateObservable(): Observable<LceState<T>> = observableToLceState { it }

/**
 * Loading first, then Content with the value, or Error.
 */
fun <T> Single<T>.toLceStateObservable(): Observable<LceState<T>> = singleToLceState { it }
