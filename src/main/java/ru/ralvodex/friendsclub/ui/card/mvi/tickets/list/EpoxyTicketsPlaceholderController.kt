/*
 * Shows three fixed placeholder ticket cards. The build is requested once at construction because
 * the controller takes no data that could trigger another.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list

import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.TicketPlaceholderModelViewModel_

class EpoxyTicketsPlaceholderController : EpoxyController() {

  init {
    requestModelBuild()
  }

  override fun buildModels() {
    repeat(3) {
      TicketPlaceholderModelViewModel_()
        .id("placeholder_$it")
        .addTo(this)
    }
  }

}
