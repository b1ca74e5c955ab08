/*
 * Holds one non-null token string, the same shape as the logged-in model.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareLoggedOutNM(
        val token: String
)
