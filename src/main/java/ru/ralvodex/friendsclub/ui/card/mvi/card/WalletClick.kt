package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * A tap on the card's wallet row; it carries nothing, the wallet's next account state decides
 * where it leads.
 */
object WalletClick : ScreenAction()
