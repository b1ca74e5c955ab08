package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A navigation request with no arguments, so every instance is identical.
 */
object GotoShowcase : ScreenAction()
