package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A singleton that says only that the server message was dismissed.
 */
object MessageServerDismissed : ScreenAction()
