/*
 * Singleton Action with no payload, unlike PayResult, which wraps an LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object SbpPayResult : Action()
