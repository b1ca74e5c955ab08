/*
 * Action without data; as an object, every use is one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal object CancelDialogDismissed : Action()
