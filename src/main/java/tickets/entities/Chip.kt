/*
 * Holds one selectable chip keyed by a ticket type.
 */
package tickets.entities

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

data class Chip(
    val id: TicketType,
    val title: String,
    val selected: Boolean
) {
    companion object {
        /**
         * Copies id and title, replacing only the selection flag.
         */
        fun withSelected(chip: Chip, pressed:Boolean) : Chip {
            return Chip(chip.id, chip.title, pressed)
        }
    }
}
