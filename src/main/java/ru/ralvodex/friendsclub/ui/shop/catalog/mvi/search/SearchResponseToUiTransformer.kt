package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import search.entities.SearchResponseListUiState

/**
 * Arguments in order: cart items, search response, whether the user is an adult.
 */
interface SearchResponseToUiTransformer :
    (List<CartItem>?, CatalogSearchResponse?, Boolean) -> SearchResponseListUiState?
