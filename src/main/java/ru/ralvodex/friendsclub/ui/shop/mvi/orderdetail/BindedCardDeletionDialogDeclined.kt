/*
 * A payload-free Action; as an object it needs no construction and needs no equals.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object BindedCardDeletionDialogDeclined : Action()
