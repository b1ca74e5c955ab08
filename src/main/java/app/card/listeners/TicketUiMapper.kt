/*
 * Turns a loaded Bitmap into a TicketUi for the ticket given at construction, so an instance can
 * map a stream of bitmaps.
 */
package app.card.listeners

import android.graphics.Bitmap
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi

class TicketUiMapper(
    val ticket: TicketModel,
    val id: Int
) : Function1<Bitmap, TicketUi> {
    /**
     * Every branch pairs the bitmap with the ticket's Number, Name and Description, so the id does
     * not change the result.
     */
    override fun invoke(bitmap: Bitmap) = when (id) {
        0 -> TicketUi(
            bitmap,
            ticket.Number,
            ticket.Name,
            ticket.Description
        )
        1 -> TicketUi(
            bitmap,
            ticket.Number,
            ticket.Name,
            ticket.Description
        )
        else -> TicketUi(
            bitmap,
            ticket.Number,
            ticket.Name,
            ticket.Description
        )
    }
}
