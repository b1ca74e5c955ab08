/*
 * Action carrying two nullable strings, encrypted and sign; either one may be null independently.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

data class WalletPay(val encrypted: String?, val sign: String?) : Action()
