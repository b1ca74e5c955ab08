package ru.ralvodex.friendsclub.domain.entities.tickets

// Tickets together with the type they were requested for
data class Tickets (
  val tickets: List<TicketModel>,
  val ticketType: TicketType)
