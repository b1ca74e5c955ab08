/*
 * Action wrapping one WalletResponseState value, compared by value through data class equality.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import utils.WalletResponseState

data class WalletState(val state: WalletResponseState) : Action()
