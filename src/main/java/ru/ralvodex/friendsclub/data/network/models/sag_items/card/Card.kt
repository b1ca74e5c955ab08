/*
 * Holds one card's data as immutable values, with extra attributes kept as a list of
 * ExtendedAttributeX pairs.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.card

/**
 * Only cardNumber is non-nullable; every other field, including the attribute list itself, may be
 * null.
 */
data class Card(
    val bonusType: String?,
    val cardActiveBalance: Int?,
    val cardBalance: Int?,
    val cardCurrentLevel: String?,
    val cardNumber: String,
    val cardNumber2: String?,
    val cardPreviousLevel: String?,
    val cardTypeID: String?,
    val collaborationType: String?,
    val discount: Int?,
    val extendedAttribute: List<ExtendedAttributeX>?,
    val status: String?,
    val track2: String?,
    val tracks: String?
)
