/*
 * Holds a ticket list that may be null, so callers must treat null separately from empty.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

data class MiddlewareTicketResponceNM(
    val tickets: List<TicketNM>?
)
