package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A stateless singleton, so every dispatch of this action is the same instance.
 */
object AddAccountButtonClicked : ScreenAction()
