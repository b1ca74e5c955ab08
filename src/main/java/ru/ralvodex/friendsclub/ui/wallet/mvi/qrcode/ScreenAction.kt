/*
 * Sealed root of the actions in this package, so a when over ScreenAction can cover every subclass
 * without an else branch.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

sealed class ScreenAction
