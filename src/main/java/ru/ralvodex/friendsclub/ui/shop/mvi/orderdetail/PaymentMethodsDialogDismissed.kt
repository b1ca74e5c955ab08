/*
 * Payload-free singleton Action, so repeated dispatches are one and the same object.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object PaymentMethodsDialogDismissed : Action()
