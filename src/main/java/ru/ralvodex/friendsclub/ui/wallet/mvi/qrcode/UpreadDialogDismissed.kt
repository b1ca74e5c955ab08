/*
 * A stateless ScreenAction singleton; every use is the same instance.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

object UpreadDialogDismissed : ScreenAction()
