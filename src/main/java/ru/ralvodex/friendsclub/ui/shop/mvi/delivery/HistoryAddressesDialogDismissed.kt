/*
 * Singleton Action with no data, so every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object HistoryAddressesDialogDismissed: Action()
