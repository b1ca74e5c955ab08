/*
 * Builds a short showcase preview from a loading flag, an error flag and a list of items. It picks
 * one state in priority order: loading, error, items, then empty. Clicks go into the relay passed
 * in as pairs of an integer code and a payload, so whoever owns that relay decides what each code
 * does.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list

import com.airbnb.epoxy.Typed3EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import java.util.UUID
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.GotoShowcaseButtonModel_
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseEmptyModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcasePlaceholderModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcasePreviewItemModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen

class ShowcaseShortEpoxyController(
  val eventsRelay: PublishRelay<Pair<Int, Any>>
) : Typed3EpoxyController<Boolean, Boolean, List<TicketScreen.ShowcaseShortItem>>() {

  override fun buildModels(isLoading: Boolean, isError: Boolean, data: List<TicketScreen.ShowcaseShortItem>?) {
    // The order matters: when isLoading and isError are both true, only the placeholders show.
    when {
      isLoading -> {
        repeat(3) {
          ShowcasePlaceholderModelViewModel_()
            .id("placeholder_$it")
            .addTo(this)
        }
      }
      isError -> {
        ShowcaseErrorModelViewModel_()
          .id("showcase_error")
          .clickListener {
            // The error card's click sends code 19 with Unit.
            eventsRelay.accept(Pair(19, Unit))
          }
          .addTo(this)
      }
      // A null list and an empty list both fall through to the empty state.
      !data.isNullOrEmpty() -> {
        data.forEach { item ->
          val (tagText, tagColor, tagImageRes) = when {
            item.isPromotion -> Triple(null, item.tagColor, R.drawable.ic_tag_local)
            else -> Triple(item.tagText, item.tagColor, null)
          }
          ShowcasePreviewItemModelViewModel_()
            // An item without an id gets a random one
            .id(item.id ?: UUID.randomUUID().toString())
            .title(item.name)
            .tagColor(tagColor)
            .apply {
              if (item.isPromotion) {
                tagImage(tagImageRes)
              } else {
                tagText(tagText)
              }

            }
            .price(item.price)
            .dateString(item.endDate ?: throw IllegalArgumentException("dateString cannot be null"))
            .clickListener {
              // An item click sends code 5 with the item itself.
              eventsRelay.accept(Pair(5, item))
            }
            .addTo(this)
        }
        // The button to the full showcase comes after the items, so it appears only when there is
        // at least one item. Its click sends code 4 with Unit.
        GotoShowcaseButtonModel_()
          .id("goto_showcase")
          .clickListener {
            eventsRelay.accept(Pair(4, Unit))
          }
          .addTo(this)
      }
      else -> {
        ShowcaseEmptyModelViewModel_()
          .id("showcase_empty")
          .addTo(this)
      }
    }
  }

}
