/*
 * Immutable display data for a partner ticket, including its button label.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.entities

data class PartnerTicketUi(
    val id: String,
    val title: String,
    val description: CharSequence?,
    val notification: String,
    val buttonTitle: String,
)
