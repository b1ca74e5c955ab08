package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Carries no record of which dialog closed, only that one did.
 */
object DialogDismissed : ScreenAction()
