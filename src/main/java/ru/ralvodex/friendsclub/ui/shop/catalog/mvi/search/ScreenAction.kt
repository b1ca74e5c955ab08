/*
 * Declares the closed set of actions for the search screen: navigation, query input and paging,
 * result states, product quantity changes, age and delivery dialog answers, and shopping cart
 * updates. Because the class is sealed, a `when` over these subtypes can be exhaustive without an
 * else branch.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import search.entities.SearchResponseListUiState

/**
 * Payload-free actions are objects, so every use shares one instance; the rest are data classes
 * that compare by value.
 */
sealed class ScreenAction {

   //Navigation actions
    object NavigateToShoppingCart : ScreenAction()
    object NavigateBack : ScreenAction()

   //Actions
    data class SearchInput(val query: String, val isKeyboardVisible: Boolean) : ScreenAction()
    object SearchInputCleared : ScreenAction()

    data class SearchResultContent(val result: SearchResponseListUiState) : ScreenAction()
    /**
     * The error text is nullable, so a failure can arrive with no message.
     */
    data class SearchResultError(val error: String?) : ScreenAction()
    data class SearchResultLoading(val isLoading: Boolean) : ScreenAction()

    object SearchResultNothingFound : ScreenAction()

    data class ProductItemClicked(val product: ProductItem) : ScreenAction()
    data class CategoryClicked(val category: SimpleCategory) : ScreenAction()
    data class SearchNextPage(val query: String, val page: Int) : ScreenAction()
    /**
     * The default is true, so `NextPageLoading()` reports that loading has started.
     */
    data class NextPageLoading(val isLoading: Boolean = true) : ScreenAction()
    /**
     * The default is false, so `SearchEmptyState()` reports a non-empty state.
     */
    data class SearchEmptyState(val isEmpty: Boolean = false) : ScreenAction()
    data class NextPageError(val error: String?) : ScreenAction()
    /**
     * The shipping method may be null; ProductDecrementEvent carries no shipping method at all.
     */
    data class ProductIncrementEvent(val product: ProductItem, val shippingMethodType: ShippingMethodType?) : ScreenAction()
    data class ProductDecrementEvent(val product: ProductItem) : ScreenAction()
    object SectionUnavailablePositiveButton : ScreenAction()

    data class UserAgeValidationStateChanged(
        val state: UserAgeValidationState
    ) : ScreenAction()
    object AgeRestrictionDialogDismissed : ScreenAction()
    data class AgeVerificationDialogPositiveButton(
        val shippingMethodType: ShippingMethodType?
    ) : ScreenAction()

    object AgeVerificationDialogNegativeButton : ScreenAction()

    object DeliveryRestrictionDialogDismissed : ScreenAction()
    object DeliveryChangePositiveButton : ScreenAction()
    object DeliveryChangeNegativeButton : ScreenAction()

    /**
     * Star projections accept any LceStateGeneric, so its content and error types are unknown
     * here.
     */
    data class ShoppingCartItemsUpdateState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart) : ScreenAction()
    data class ShoppingCartLiveUpdated(val shoppingCartLive: ShoppingCartLive) : ScreenAction()
    data class ShoppingCartLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
    object UserScroll : ScreenAction()

    object SyncProducts : ScreenAction()
    object DoNothing : ScreenAction()
}
