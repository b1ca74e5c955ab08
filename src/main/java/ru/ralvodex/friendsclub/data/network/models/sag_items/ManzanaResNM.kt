/*
 * Models a response holding an optional bucket, a list of cheque line items and a list of coupons,
 * with each item able to carry extended key-value attributes.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

/**
 * Every property is nullable, so callers must handle a missing bucket, items list or coupons list.
 */
data class ManzanaResNM(
    val bucket: DraneVanNM.Bucket?,
    val items: List<ChequeItemTypeNM>?,
    val coupons: List<CouponTypeNM>?
) {
    /**
     * One cheque line item: its price, quantity, sums, discounts and bonus charges or write-offs,
     * all nullable numbers.
     */
    data class ChequeItemTypeNM(
        val positionNumber: String?,
        val article: String?,
        val articleName: String?,
        val price: Double?,
        val quantity: Double?,
        val summ: Double?,
        val discount: Double?,
        val summDiscounted: Double?,
        val availablePayment: Double?,
        val chargedBonus: Double?,
        val chargedStatusBonus: Double?,
        val writeoffBonus: Double?,
        val writeoffStatusBonus: Double?,
        val activeChargedBonus: Double?,
        val activeChargedStatusBonus: Double?,
        val extendedAttribute: List<ExtendedAttributeTypeNM>?,
        val banned: Int?,
        val orderPositionNumber: String?,
        val mcp: Double?
    )

    /**
     * A coupon with its identifiers plus an applicability code and message, all kept as strings.
     */
    data class CouponTypeNM(
        val number: String?,
        val emissionID: String?,
        val typeID: String?,
        val applicabilityMessage: String?,
        val applicabilityCode: String?
    )

    /**
     * A single key-value pair, attached to a cheque item through extendedAttribute.
     */
    data class ExtendedAttributeTypeNM(
        val key: String?,
        val value: String?
    )
}
