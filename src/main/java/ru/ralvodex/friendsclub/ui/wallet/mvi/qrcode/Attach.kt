package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A singleton, so repeated attaches cannot be told apart by the action itself.
 */
object Attach : ScreenAction()
