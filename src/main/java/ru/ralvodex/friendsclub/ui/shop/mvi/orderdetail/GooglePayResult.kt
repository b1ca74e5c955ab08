/*
 * Wraps the screen's nested GooglePayResult, so it can be passed along as an Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

data class GooglePayResult(val googlePayResult: OrderDetailScreen.GooglePayResult) : Action()
