/*
 * Immutable data holders pairing one card's type, level and numeric balance with a list of
 * coupons; they carry no logic of their own.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

/**
 * Equality compares the coupons as an ordered list.
 */
data class ManzanaBalance(
    val card: Card,
    val coupons: List<Coupon>
) {
    data class Card(
        val type: String,
        val currentLevel: String,
        val balance: Double
    )

    /**
     * Start and end stay raw strings, unparsed here; description, cardId, logoUrl, chequeId,
     * stateSource and externalPartnerName may be null.
     */
    data class Coupon(
        val id: String,
        val name: String,
        val partnerName: String,
        val description: String?,
        val number: String,
        val statusType: Int,
        val cardId: String?,
        val isActive: Boolean,
        val partnerId: String,
        val logoUrl: String?,
        val contactId: String,
        val actualStart: String,
        val actualEnd: String,
        val isPurchased: Boolean,
        val barcodeVisualizationTypeCode: Int,
        val campaignId: String,
        val campaignName: String,
        val autoApply: Boolean,
        val chequeId: String?,
        val stateSource: Int?,
        val broadcastName: String,
        val forExternalPartner: Boolean,
        val externalPartnerName: String?,
    )
}
