/*
 * Function type from AddressSuggestDetails to AddressSuggestUi; @JvmSuppressWildcards keeps
 * wildcards out of its Java signature for injection.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

interface AddressSuggestToUiTransformer : (@JvmSuppressWildcards AddressSuggestDetails) -> AddressSearchScreen.AddressSuggestUi
