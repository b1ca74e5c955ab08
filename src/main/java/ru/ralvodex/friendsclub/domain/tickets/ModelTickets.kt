package ru.ralvodex.friendsclub.domain.tickets

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

/**
 * Has no members; DomainTicketsModule binds it to ModelTicketsImpl as a singleton.
 */
interface ModelTickets {

}

/**
 * Shows the stored tickets of type, then those the server answers. The cast throws
 * ClassCastException for any ModelTickets that isn't a ModelTicketsImpl.
 */
fun ModelTickets.loadTickets(type: TicketType) = (this as ModelTicketsImpl).syncTickets(type)
