/*
 * Turns raw stream values (Unit signals, Booleans, Strings, loading states and domain models) into
 * action objects for the tickets and product card screens. It also yields extracted values and
 * Boolean checks for maps and filters. One instance keeps one fixed variant. invoke casts the
 * input to the type that variant expects, so a wrong input type throws rather than being skipped.
 * Most variants only check the input type and return a singleton action, while the rest wrap or
 * inspect the input.
 */
package app.tickets.mapping

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ChipSelected
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.DoNothing
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.GotoShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenPartnerTicket
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PlayAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.RefreshAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ReloadAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPromoDialogButton
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction

/**
 * Maps events and loading states to screen actions of the tickets and product card screens;
 * [variant] selects the mapping.
 */
class TicketActionMapper(val variant: Int) : (Any?) -> Any? {

  override fun invoke(o: Any?): Any? {
    return when (variant) {
      // Keeps the first component of a Pair, which must be an LceState; the second component is
      // dropped.
      0 -> (o as Pair<*, *>).first as LceState<*>
      // Wraps the state unchanged; the cast to LceState<Nothing> is unchecked, so only the
      // LceState type itself is verified, not its content type.
      1 -> PurchaseCouponState(o as LceState<Nothing>)
      2 -> ApplyTicketState(o as LceState<Nothing>)
      3 -> {
        // The cast only checks that the input is Unit; the value is unused and the same
        // RefreshAction object is returned every time.
        o as Unit
        RefreshAction
      }
      4 -> {
        // Any Boolean, true or false, maps to DoNothing; a non-Boolean input throws.
        o as Boolean
        DoNothing
      }
      // True whenever the state reports content, even if that content is null; variant 21 is the
      // stricter check.
      5 -> (o as LceState<*>).isContent
      6 -> {
        o as Unit
        ReloadAction
      }
      7 -> {
        o as Unit
        GotoShowcase
      }
      8 -> {
        o as Unit
        PlayAction
      }
      9 -> OpenPartnerTicket(o as PartnerTicketUi)
      10 -> {
        o as Unit
        BuyTicketDialogDismissed
      }
      11 -> {
        o as Unit
        BuyTicketAlertDialogConfirmButton
      }
      12 -> {
        o as Unit
        BuyTicketAlertDialogDeclineButton
      }
      13 -> {
        o as Unit
        ApplyTicketAlertDialogConfirmButton
      }
      // Extracts content as a nullable Card: a state with null content yields null, while non-null
      // content of another type throws.
      14 -> (o as LceState<*>).content as Card?
      15 -> {
        o as Unit
        ApplyTicketAlertDialogDeclineButton
      }
      16 -> {
        // The string is type-checked but its text is not passed on, so every input becomes the
        // same BuyTicketButtonClicked.
        o as String
        BuyTicketButtonClicked
      }
      // True for every ticket type except Partner: a Partner ticket gives false, any other gives
      // true.
      17 -> (o as TicketModel).Type != TicketType.Partner
      18 -> ChipSelected(o as TicketType)
      19 -> {
        o as Unit
        TickedDialogDismissed
      }
      20 -> {
        o as Unit
        TicketPromoDialogButton
      }
      21 -> {
        // Both the content flag and non-null content are required, so a content state carrying
        // null gives false here but true in variant 5.
        val state = o as LceState<*>
        state.isContent && state.content != null
      }
      22 -> ScreenAction.ProductDetailsUpdated(o as ProductDetail)
      23 -> {
        o as Unit
        ScreenAction.PickAddressDialogButton
      }
      24 -> {
        o as Unit
        ScreenAction.PickAddressBackButton
      }
      25 -> {
        o as Unit
        ScreenAction.MyAddressesClicked
      }
      26 -> ScreenAction.RecommendedProduct(o as ProductItem)
      // Same unchecked generic cast as variant 1: only the LceState type is checked.
      27 -> ScreenAction.SetFavoriteState(o as LceState<Nothing>)
      28 -> ScreenAction.ShoppingCartLiveUpdated(o as ShoppingCartLive)
      else -> {
        o as Unit
        ScreenAction.SpecifyAddressDialogDismiss
      }
    }
  }
}
