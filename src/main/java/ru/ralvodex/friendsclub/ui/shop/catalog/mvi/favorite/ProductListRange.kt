/*
 * Wraps an LceStateGeneric for a loaded range, with unknown type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListRange(val state: LceStateGeneric<*, *>) : ScreenAction()
