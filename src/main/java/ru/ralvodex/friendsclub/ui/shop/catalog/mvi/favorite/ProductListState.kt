/*
 * Wraps an LceStateGeneric for the product list, with unknown type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

 data class ProductListState(val state: LceStateGeneric<*, *>) : ScreenAction()
