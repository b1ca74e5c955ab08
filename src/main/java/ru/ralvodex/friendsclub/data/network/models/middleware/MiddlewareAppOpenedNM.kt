/*
 * Wraps a single non-null token string as the whole payload.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareAppOpenedNM(val token: String)
