/*
 * Singleton Action with no data, kept apart from WalletDialogButton.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object WalletDialogDismissed : Action()
