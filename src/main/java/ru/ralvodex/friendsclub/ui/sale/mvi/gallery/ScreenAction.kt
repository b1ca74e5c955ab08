/*
 * Lists the two inputs the gallery reducer handles: back presses and weekly catalog load states.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class ScreenAction {
    object OnBackPressed : ScreenAction()
    data class WeeklyCatalogState(val state: LceStateGeneric<*, *>) : ScreenAction()
}
