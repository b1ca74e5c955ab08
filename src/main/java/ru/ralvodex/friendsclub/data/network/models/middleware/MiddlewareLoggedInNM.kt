/*
 * Holds one non-null token string, the same shape as the logged-out model.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareLoggedInNM(
        val token: String
)
