/*
 * Action subclass wrapping one Address, with data-class equality and copy.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address

data class HistoryAddressesDialogSelected(val address: Address): Action()
