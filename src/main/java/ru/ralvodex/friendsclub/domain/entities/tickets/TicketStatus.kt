/*
 * Named integer ticket status codes, held as compile-time companion constants.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

class TicketStatus {
    companion object {
        const val TICKET_STATUS_BURNED = 6
        const val TICKET_STATUS_USED   = 5 //Used
        const val TICKET_STATUS_RELEASED = 3
    }
}
