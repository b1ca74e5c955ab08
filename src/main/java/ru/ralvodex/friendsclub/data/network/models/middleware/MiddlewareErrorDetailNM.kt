/*
 * Holds an error's code, description and technical message, each of which may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareErrorDetailNM(
    val code: String?,
    val description: String?,
    val technical_message: String?
)
