/*
 * A parcelable key holding no state. Each createController call builds a new TicketController.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class TicketPageKey : ScreenKey() {

    override fun createController(): Controller = TicketController()
}
