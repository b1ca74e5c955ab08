/*
 * Screen action carrying a CardBarcodeScreen.CardState value together with the switch button title
 * text.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

data class CardState(
    val state: CardBarcodeScreen.CardState,
    val switchButtonTitle: CharSequence
) : ScreenAction()
