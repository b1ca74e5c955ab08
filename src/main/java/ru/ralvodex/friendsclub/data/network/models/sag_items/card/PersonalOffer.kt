/*
 * Holds one personal offer record; every field is nullable, so callers must handle absent values.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.card

/**
 * Effect and expiry dates stay unparsed strings.
 */
data class PersonalOffer(
    val description: String?,
    val effectDate: String?,
    val expiryDate: String?,
    val id: String?,
    val internalID: Int?,
    val minquantity: Int?,
    val priceOfQuantity: Int?,
    val print: Int?,
    val quantityGoods: Int?,
    val subjectID: String?,
    val subjectName: String?,
    val subjectUrl: String?,
    val text: String?,
    val value: Int?
)
