/*
 * Turns a ticket list into Epoxy cards and exposes their clicks as typed Rx streams. Every click
 * pushes a pair of event code and payload into one shared relay, and each public stream filters
 * that relay by its code, so codes and streams must stay matched. A null list builds nothing, an
 * empty list builds one prompt card with two buttons, and otherwise one card per ticket.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.core.tickets.model.TicketModelViewModel_

class CardBarcodeTicketsController : TypedEpoxyController<List<TicketModel>>() {

  companion object {
    const val EVENT_CLICK = 1
    const val EVENT_PLAY_GAMES_CLICK = 2
    const val EVENT_ADDITIONAL_BUTTON_CLICK = 3
  }

  /**
   * The payload type depends on the code: the clicked TicketModel for EVENT_CLICK and Unit for the
   * other two codes.
   */
  val eventRelay: PublishRelay<Pair<Int, Any?>> = PublishRelay.create()

  override fun buildModels(data: List<TicketModel>?) {
    val tickets = data
    if (tickets != null) {
      if (tickets.isEmpty()) {
        TicketModelViewModel_()
          .id("play_games")
          .titleRes(R.string.part_ticket)
          .imageRes(R.drawable.test_pass)
          .buttonTitleRes(R.string.tickets_go_to_events)
          .buttonEnabled(true)
          .additionalButton(R.string.tickets_buy_from_gm to View.OnClickListener {
            eventRelay.accept(Pair(EVENT_ADDITIONAL_BUTTON_CLICK, Unit))
          })
          .clickListener {
            eventRelay.accept(Pair(EVENT_PLAY_GAMES_CLICK, Unit))
          }
          .addTo(this)
      } else {
        tickets.forEach { item ->
          val showStatus = item.StatusType !in intArrayOf(6, 5)
          // Status 5 gives an image but no title, while 6 and all others give a title but no
          // image. For example, status 6 yields the used-coupon text with a null image.
          val (buttonTitleResId, buttonImageResId) = when (item.StatusType) {
            5 -> null to R.drawable.ic_card_tickets_download_used
            6 -> R.string.tickets_coupon_is_used to null
            else -> R.string.tickets_saved to null
          }
          TicketModelViewModel_()
            .id(item.Id)
            .title(item.Name)
            .url(item.LogoUrl)
            .date(item.ActualEnd)
            .status(item.StatusType)
            .buttonTitleRes(buttonTitleResId)
            .buttonImageRes(buttonImageResId)
            .buttonEnabled(showStatus)
            .clickListener {
              // Each listener captures its own item, so a click reports the ticket that was bound
              // when the model was built.
              eventRelay.accept(Pair(EVENT_CLICK, item))
            }
            .addTo(this)
        }
      }
    }
  }

  fun onTicketClick(): Observable<TicketModel> {
    return eventRelay.filterMapByIndex(EVENT_CLICK)
  }

  fun onPlayGames(): Observable<Unit> {
    return eventRelay.filterMapByIndex(EVENT_PLAY_GAMES_CLICK)
  }

  fun onGoToShowcase(): Observable<Unit> {
    return eventRelay.filterMapByIndex(EVENT_ADDITIONAL_BUTTON_CLICK)
  }

}
