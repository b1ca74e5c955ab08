package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Unlike ApplyTicketState, this carries no state value despite its name.
 */
object ConfirmState : ScreenAction()
