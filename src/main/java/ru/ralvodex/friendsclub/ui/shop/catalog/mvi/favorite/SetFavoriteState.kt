/*
 * Wraps an LceStateGeneric for a favourite change, with unknown type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SetFavoriteState(val state: LceStateGeneric<*, *>) : ScreenAction()
