package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

/**
 * Data class equality calls CharSequence.equals on the title, so a String and a styled sequence
 * with the same text are not equal.
 */
data class CardState(
        val state: QrCodeScreen.CardState,
        val switchButtonTitle: CharSequence
) : ScreenAction()
