package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * Display-ready values for the card row; unlike CardState, no field may be null.
 */
data class CardListState(
    val cardEnabled: Boolean,
    val cardBonusesHint: String,
    val cardNumber: String,
    val cardBalance: String,
    val clientStatus: String,
    val isKdPremium: Boolean
)
