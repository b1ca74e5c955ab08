/*
 * Pairs a message id with its opened value; both are kept as strings.
 */
package ru.ralvodex.friendsclub.domain.entities.middleware

data class MiddlewareOpened (
    val message_id: String,
    val message_opened: String,
)
