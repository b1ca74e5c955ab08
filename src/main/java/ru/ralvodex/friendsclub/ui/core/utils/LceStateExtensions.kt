package ru.ralvodex.friendsclub.ui.core.utils

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.mappers.error.getConnectivityErrorMessage
import ru.ralvodex.friendsclub.ui.core.mappers.error.getErrorMessage

/**
 * Drops loading and error states; each passing state is re-emitted with loading false and no
 * error, content unchanged.
 */
fun <T> Observable<LceStateGeneric<T, Throwable>>.filterLceContent(): Observable<LceStateGeneric<T, Throwable>> =
        filter { it.error == null && !it.isLoading }
              .map { state -> LceStateGeneric<T, Throwable>(false, state.content, null) }

/**
 * Turns the error into a user message with getErrorMessage; a null error stays null.
 */
fun <T> LceStateGeneric<T, Throwable>.localizeErrorState(resourceReader: ResourceReader) : LceStateGeneric<T, String> =
        LceStateGeneric(isLoading, content,
                error?.let { getErrorMessage(it, resourceReader) })


/**
 * Same as localizeErrorState but uses the connectivity-specific message.
 */
fun <T> LceStateGeneric<T, Throwable>.mapErrorState(resourceReader: ResourceReader) : LceStateGeneric<T, String> =
        LceStateGeneric(isLoading, content,
                error?.let { getConnectivityErrorMessage(it, resourceReader) })
