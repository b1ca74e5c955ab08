/*
 * Wraps an LceStateGeneric for the next page, with unknown type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class NextPageLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
