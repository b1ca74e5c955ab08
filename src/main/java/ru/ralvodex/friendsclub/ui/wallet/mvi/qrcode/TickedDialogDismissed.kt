/*
 * A stateless ScreenAction singleton; every reference is the same instance.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

object TickedDialogDismissed : ScreenAction()
