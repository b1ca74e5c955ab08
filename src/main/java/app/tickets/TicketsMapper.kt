package app.tickets

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets

/**
 * The list p1 goes straight into Tickets; only ticketType is attached.
 */
class TicketsMapper(
  val ticketType: TicketType,
  val kind: Int
) : kotlin.jvm.functions.Function1<List<Any>, Tickets> {
  // Every kind wraps the list into tickets of the given type.
  override fun invoke(p1: List<Any>): Tickets = when(kind) {
    else -> Tickets(p1 as List<TicketModel>, ticketType)
  }
}
