/*
 * An object Action with no payload, shared across every place that dispatches it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object CancelDialogPositiveButton : Action()
