/*
 * Singleton Action without payload, kept apart from WalletDialogDismissed.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object WalletDialogButton : Action()
