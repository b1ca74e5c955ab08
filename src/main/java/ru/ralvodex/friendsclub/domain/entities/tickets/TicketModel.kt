package ru.ralvodex.friendsclub.domain.entities.tickets

import org.threeten.bp.LocalDate

// Domain model of the Ticket
data class TicketModel (
        val Id: String,
        val Name: String,
        val StatusType: Int,
        val TicketType: Int,
        val ActualEnd: LocalDate,
        val Number: String,
        val Description: String,
        val ImageUrl: String? = null,
        val TextColor: String? = null,
        val SeparatedPartColor: String? = null,
        val LogoUrl: String? = null,
        val Type: TicketType? = null,
)
