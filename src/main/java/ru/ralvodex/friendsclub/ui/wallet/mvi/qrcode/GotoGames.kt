package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * A navigation request with no arguments, and a single shared instance.
 */
object GotoGames : ScreenAction()
