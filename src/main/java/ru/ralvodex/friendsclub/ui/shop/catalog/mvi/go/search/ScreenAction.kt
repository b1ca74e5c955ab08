/*
 * Defines every action the go-search screen can emit or receive: loading, content and error
 * results for search, categories, addresses and the cart, plus user clicks, text input and
 * scrolling. Data subclasses carry a payload and compare by value, while object subclasses carry
 * none and exist once each.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import common.entities.ShippingAddressUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState

/**
 * Because the class is sealed, a `when` used as an expression over ScreenAction must cover every
 * subclass, so adding one breaks such expressions until each handles it.
 */
sealed class ScreenAction {
    /**
     * The list is a mutable ArrayList, so changing it after sending also changes what this action
     * holds and what equals compares.
     */
    data class ShippingAddresses(val addresses: ArrayList<ShippingAddressUi>) : ScreenAction()

    // LCE states
    data class ShippingAddressesState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class SearchResultLoading(val isLoading: Boolean) : ScreenAction()
    data class SearchResultContent(val content: GoSearchResponseListUiState) : ScreenAction()
    /**
     * A null message is allowed, so consumers must supply their own fallback text.
     */
    data class SearchResultError(val message: String?) : ScreenAction()
    object SearchResultNothingFound : ScreenAction()
    data class CategoryState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class NextPageError(val error: String?) : ScreenAction()
    /**
     * Defaults to true, so NextPageLoading() signals that loading started and false must be passed
     * explicitly to end it.
     */
    data class NextPageLoading(val isLoading: Boolean = true) : ScreenAction()

    data class ShippingAddressUpdatedState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class AddressSearchInput(val input: String) : ScreenAction()
    data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<*, *>) : ScreenAction()

    // Scroll
    object UserScroll : ScreenAction()

    // clicks
    object NavigateBack : ScreenAction()
    object NavigateToShoppingCart : ScreenAction()
    object MyAddressesClicked : ScreenAction()
    object PickAddressDialogDismissed : ScreenAction()
    object AddressSearchDialogDismissed : ScreenAction()
    object PickAddressBackButton : ScreenAction()
    object PickAddressDialogButton : ScreenAction()
    object IncorrectAddressDialogDismiss : ScreenAction()
    object SpecifyAddressDialogDismiss : ScreenAction()
    object ChangeAddress : ScreenAction()
    object ExpandCategoriesClicked: ScreenAction()
    object ToMuchProductsDialogDismissed : ScreenAction()
    object SearchInputCleared : ScreenAction()
    data class SearchInput(val input: String, val showKeyboard: Boolean) : ScreenAction()
    data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()
    data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails) : ScreenAction()
    /**
     * Carries both the query and the page number, so a page request does not depend on the current
     * input state.
     */
    data class SearchNextPage(val query: String, val page: Int) : ScreenAction()
    data class CategoryClicked(val simpleCategory: SimpleCategory) : ScreenAction()
    data class ProductItemClicked(val productItem: ProductItem) : ScreenAction()
    /**
     * Increment carries a cart snapshot alongside the product, while decrement below carries only
     * the product.
     */
    data class ProductIncrementEvent(val product: ProductItem,val cart:  ShoppingCart) : ScreenAction()
    data class ProductDecrementEvent(val product: ProductItem) : ScreenAction()
    /**
     * The cart items to carry over to the online shop; the list may be empty.
     */
    data class GoToSparOnline(val items: List<CartItem>) : ScreenAction()
    // misc
    object SyncProducts : ScreenAction()

    // Shopping cart
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart, val shouldShowOverload: Boolean) : ScreenAction()
    data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()
    data class ShoppingCartLoadingState(val lce: LceStateGeneric<*, *>) : ScreenAction()
    data class ShoppingCartItemsUpdateState(val lce: LceStateGeneric<*, *>) : ScreenAction()
}
