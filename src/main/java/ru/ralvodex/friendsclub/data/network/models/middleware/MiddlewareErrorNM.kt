/*
 * Wraps one error detail object, which may be null when absent.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareErrorNM(
        val error: MiddlewareErrorDetailNM?
)
