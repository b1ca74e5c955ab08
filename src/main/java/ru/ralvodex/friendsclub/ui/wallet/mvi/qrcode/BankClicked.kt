package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Only signals the click; the chosen bank arrives later in BankSelected.
 */
object BankClicked : ScreenAction()
