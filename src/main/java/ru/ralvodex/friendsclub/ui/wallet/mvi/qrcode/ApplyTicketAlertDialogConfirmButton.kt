package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Has no payload, so handlers can match it by identity alone.
 */
object ApplyTicketAlertDialogConfirmButton : ScreenAction()
