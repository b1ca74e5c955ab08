package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A navigation request with no arguments, and the same object on each dispatch.
 */
object GotoTickets : ScreenAction()
