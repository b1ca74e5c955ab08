/*
 * Converts a value emitted by a view or state stream into a screen action, an intent or a Boolean
 * flag, choosing the conversion by an integer index fixed at construction. Most branches first
 * cast the input to an expected type, so a payload of the wrong type throws a ClassCastException.
 * Unit payloads carry no data and only mark that an event happened. Branches 15, 18, 20 and 22
 * return Booleans computed from an LceState instead of actions.
 */
package mvi.bindings

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.catalog.search.SearchContent
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.Back
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.RefreshIntent
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.OnAccept
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.UpdateAcceptState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction

import search.entities.SearchResponseListUiState

class ScreenActionMapper(val index: Int) : (Any?) -> Any? {

  override fun invoke(anAny: Any?) = when (index) {
    0 -> (anAny as DeeplinkData).deeplink
    1 -> {
      anAny as Unit
      RefreshIntent
    }
    2 -> {
      anAny as Unit
      Back
    }
    3 -> UpdateAcceptState(anAny as LceState<*>)
    4 -> {
      anAny as Unit
      OnAccept
    }
    5 -> {
      // The pair arrives as page then query and is passed to SearchNextPage in reverse order: (2,
      // "milk") gives SearchNextPage("milk", 2).
      val (page, query) = anAny as Pair<Int, String>
      ScreenAction.SearchNextPage(query, page)
    }
    6 -> {
      anAny as Unit
      ScreenAction.UserScroll
    }
    7 -> {
      val (page, query) = anAny as Pair<Int, String>
      ScreenAction.SearchNextPage(query, page)
    }
    8 -> {
      anAny as Unit
      ScreenAction.AgeVerificationDialogNegativeButton
    }
    9 -> {
      anAny as Unit
      ScreenAction.AgeRestrictionDialogDismissed
    }
    10 -> {
      anAny as Unit
      ScreenAction.DeliveryRestrictionDialogDismissed
    }
    11 -> {
      // Branches 11 to 13 check the payload's type, discard it and always produce DoNothing.
      anAny as UserMajority
      ScreenAction.DoNothing
    }
    12 -> {
      anAny as Boolean
      ScreenAction.DoNothing
    }
    13 -> {
      anAny as LceState<*>
      ScreenAction.DoNothing
    }
    14 -> ScreenAction.UserAgeValidationStateChanged(anAny as UserAgeValidationState)
    15 -> {
      val generic = anAny as LceState<*>
      // True only when the state is content and that content is non-null; a content state with
      // null content gives false.
      generic.isContent && generic.content != null
    }
    16 -> ScreenAction.SearchResultContent(anAny as SearchResponseListUiState)
    17 -> {
      anAny as Unit
      ScreenAction.SectionUnavailablePositiveButton
    }
    18 -> {
      val generic = anAny as LceState<*>
      // A null response leaves content null, so both emptiness checks pass and the result reduces
      // to isContent.
      val content: SearchContent? = (generic.content as CatalogSearchResponse?)?.content
      // Nothing found: loaded result without products and categories
      (content?.products as Collection<*>?).isNullOrEmpty() &&
        (content?.categories as Collection<*>?).isNullOrEmpty() &&
        generic.isContent
    }
    19 -> {
      anAny as LceState<*>
      ScreenAction.SearchResultNothingFound
    }
    20 -> (anAny as LceState<*>).isLoading
    // Page 1 means a fresh search: 1 gives SearchResultLoading(true), and any other number gives
    // NextPageLoading.
    21 -> if ((anAny as Int) == 1) ScreenAction.SearchResultLoading(true) else ScreenAction.NextPageLoading()
    22 -> (anAny as LceState<*>).isError
    23 -> {
      val (page, state) = anAny as Pair<Int, LceState<*>>
      // The error is cast to String?, so an error that is not a string throws. Page 1 routes to
      // the main result error and later pages to the next-page error.
      if (page == 1) ScreenAction.SearchResultError(state.error as String?)
      else ScreenAction.NextPageError(state.error as String?)
    }
    24 -> ScreenAction.ShoppingCartLoadingState(anAny as LceState<*>)
    25 -> ScreenAction.ShoppingCartLiveUpdated(anAny as ShoppingCartLive)
    26 -> ScreenAction.ShoppingCartUpdated(anAny as ShoppingCart)
    27 -> {
      anAny as Unit
      ScreenAction.DeliveryChangePositiveButton
    }
    28 -> ScreenAction.ShoppingCartItemsUpdateState(anAny as LceState<*>)
    else -> {
      // Any index above 28 or below 0 lands here and expects a Unit payload.
      anAny as Unit
      ScreenAction.SyncProducts
    }
  }
}
