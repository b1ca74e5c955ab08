package ru.ralvodex.friendsclub.domain.tickets

/**
 * Has no members; DomainTicketsModule binds it to ModelTicketsImpl as a singleton.
 */
interface ModelTickets {

}
