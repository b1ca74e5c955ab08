package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Payload-free singleton, so it can be sent repeatedly without allocating.
 */
object ClearSnackbar : ScreenAction()
