/*
 * Outcome of an operation: either its data, or an error carrying the cause plus optional data.
 */
package ru.ralvodex.friendsclub.domain.entities.common

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error<T>(val data: T?,
                        val t: Throwable) : Result<T>()
}
