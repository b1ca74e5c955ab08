package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Has no payload, so it gives no detail about what was invalid.
 */
object InvalidClicked : ScreenAction()
