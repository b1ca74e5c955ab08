package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * The decline counterpart of the confirm action and also payload-free, so both match by identity
 * alone.
 */
object ApplyTicketAlertDialogDeclineButton : ScreenAction()
