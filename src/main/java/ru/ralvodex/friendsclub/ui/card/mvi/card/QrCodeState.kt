/*
 * Screen action that combines a haveOtpCode flag with a raw Int pinState; equals compares both
 * fields.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class QrCodeState(
    val haveOtpCode: Boolean,
    val pinState: Int
) : ScreenAction()
