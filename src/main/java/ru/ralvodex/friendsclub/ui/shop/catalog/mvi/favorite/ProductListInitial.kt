/*
 * Wraps an LceStateGeneric for the initial list, with unknown type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListInitial(val state: LceStateGeneric<*, *>) : ScreenAction()
