/*
 * ScreenAction wrapping a LceStateGeneric whose type arguments the wildcards leave unchecked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class NextPageLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
