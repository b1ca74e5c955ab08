/*
 * Pairs a message id with a message_opened value, both as non-null strings.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareOpenedRequestNM(
        val message_id: String,
        val message_opened: String
)
