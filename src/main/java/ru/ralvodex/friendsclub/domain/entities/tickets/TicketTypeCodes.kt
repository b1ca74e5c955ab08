/*
 * Integer ticket type codes, held as compile-time constants in a companion object.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

class TicketTypeCodes {
    companion object {
        const val TICKET_TYPE_DEFAULT = 0
        const val TICKET_TYPE_POSITIONAL = 1
        const val TICKET_TYPE_INEXTINGUISHABLE = 99
    }
}
