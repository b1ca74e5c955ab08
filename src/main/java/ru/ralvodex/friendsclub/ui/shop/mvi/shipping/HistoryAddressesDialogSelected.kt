/*
 * Action carrying the chosen history Address, compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address

data class HistoryAddressesDialogSelected(val address: Address) : Action()
