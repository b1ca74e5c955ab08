/*
 * Turns an incoming item into the action, boolean or wrapper selected by index, for use as a plain
 * (Any) -> Any function. Some branches ignore item and return a fixed object; the rest cast item
 * to the type they need, so a wrong item type throws ClassCastException. Generic casts such as
 * Set<Shop.Partner> or List<Shop> are unchecked at runtime, so an element of the wrong type fails
 * only where it is later read.
 */
package intents

import androidx.paging.PagingData
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.BackPressed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ChipSelected
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PagingRetry
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseCouponResultDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseCouponState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.RefreshAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.Retry
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseSelected
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.UpdateShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.UpdateShowcaseState
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.AttachCard
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.DismissError
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.UpdateButtonState
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.UpdateCardNumber
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.RefreshList
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.UpdateLceState
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.UpdatePartners
import ru.ralvodex.friendsclub.ui.shops.mvi.list.RefreshShopList
import ru.ralvodex.friendsclub.ui.shops.mvi.list.SaveSelectedShop
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShowShopDetails
import ru.ralvodex.friendsclub.ui.shops.mvi.list.UpdateShops
import tickets.entities.ShowcaseUi

/**
 * Holds no state apart from index, so one instance can be reused across subscriptions.
 */
class ActionMapper(val index: Int) : (Any) -> Any {
  override fun invoke(item: Any): Any = when (index) {
    0 -> RefreshList
    // Returns a Boolean, so this index suits ActionDispatcher.test as a filter.
    1 -> (item as LceStateGeneric<*, *>).isContent
    2 -> UpdatePartners((item as LceStateGeneric<*, *>).requireContent() as Set<Shop.Partner>)
    3 -> {
      val state = item as LceStateGeneric<*, *>
      // The content is reduced to Unit; only whether it is present is kept
      val loaded = if (state.content != null) Unit else null
      // The cast is unchecked: at runtime the content stays Unit or null, so readers of
      // UpdateLceState can only test it for null and cannot use it as a set.
      UpdateLceState(LceStateGeneric(state.isLoading, loaded, state.error) as LceStateGeneric<Set<Shop.Partner>, Throwable>)
    }
    4 -> CardState(item as LceStateGeneric<*, *>)
    5 -> RefreshAction
    6 -> Retry
    7 -> PagingRetry
    8 -> BackPressed
    9 -> ChipSelected(item as TicketType)
    10 -> ShowcaseSelected(item as ShowcaseUi)
    // Inverted flag: a state with isLoading true yields false, and once loading ends it yields
    // true.
    11 -> !(item as LceStateGeneric<*, *>).isLoading
    12 -> PurchaseTicketButtonClicked
    13 -> PurchaseTicketDialogDismissed
    14 -> UpdateShowcaseState(item as LceStateGeneric<*, *>)
    15 -> PurchaseTicketAlertDialogConfirmButton
    16 -> PurchaseTicketAlertDialogDeclineButton
    17 -> PurchaseCouponResultDialogDismissed
    18 -> UpdateShowcase(item as PagingData<ShowcaseUi>)
    19 -> PurchaseCouponState(item as LceStateGeneric<*, *>)
    20 -> UpdateButtonState(item as Boolean)
    21 -> AttachCard
    22 -> DismissError
    // Qualified names because the attachcard package has its own BackPressed and UpdateLceState,
    // which would clash with the imported showcase BackPressed and filter UpdateLceState.
    23 -> ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.BackPressed
    24 -> ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.UpdateLceState(item as LceStateGeneric<*, Throwable>)
    25 -> UpdateCardNumber(item as String)
    26 -> ShowShopDetails(item as String)
    27 -> SaveSelectedShop(item as String)
    // Indexes from 29 up, and any negative index, fall to the else branch, which expects a
    // List<Shop>.
    28 -> RefreshShopList(item as Boolean)
    else -> UpdateShops(item as List<Shop>)
  }
}
