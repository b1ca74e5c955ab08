/*
 * Screen action carrying the LceStateGeneric result produced when an address is saved.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressSaved(val lceState: LceStateGeneric<*, *>) : ScreenAction()
