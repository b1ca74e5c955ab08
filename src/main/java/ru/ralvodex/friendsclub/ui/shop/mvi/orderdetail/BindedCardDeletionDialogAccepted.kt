/*
 * An Action carrying the binding id string; as a data class, two instances with equal ids compare
 * equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

data class BindedCardDeletionDialogAccepted(val bindingId: String) : Action()
