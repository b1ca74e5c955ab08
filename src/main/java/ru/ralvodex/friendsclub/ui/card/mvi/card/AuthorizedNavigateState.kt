/*
 * Screen action carrying one wallet-exists flag; data class equality compares that flag.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class AuthorizedNavigateState(val isWalletExists: Boolean) : ScreenAction()
