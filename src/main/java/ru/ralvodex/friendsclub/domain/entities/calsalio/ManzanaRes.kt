/*
 * Holds a response as immutable, nullable data: a bucket, cheque items and coupons, with no logic
 * beyond data-class equality and copy.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

data class ManzanaRes(
    val bucket : DraneVan?,
    val items : List<ChequeItemType>?,
    val coupons : List<CouponType>?
) {

    /**
     * Nothing here keeps keys unique within an item's list.
     */
    data class ExtendedAttributeType(
        val key : String?,
        val value : String?
    )

    /**
     * Every field is nullable, and no relation between price, quantity, summ and discount is
     * checked here.
     */
    data class ChequeItemType(
        val positionNumber : String?,
        val article : String?,
        val articleName : String?,
        val price : Double?,
        val quantity : Double?,
        val summ : Double?,
        val discount : Double?,
        val summDiscounted : Double?,
        val availablePayment : Double?,
        val chargedBonus : Double?,
        val chargedStatusBonus : Double?,
        val writeoffBonus : Double?,
        val writeoffStatusBonus : Double?,
        val activeChargedBonus : Double?,
        val activeChargedStatusBonus : Double?,
        val extendedAttribute: List<ExtendedAttributeType>?,
        val banned : Int?,
        val orderPositionNumber : String?,
        val mcp : Double?
    )

    /**
     * applicabilityCode is a Boolean, paired with a free-text message.
     */
    data class CouponType(
        val number : String?,
        val emissionID : String?,
        val typeID : String?,
        val applicabilityMessage : String?,
        val applicabilityCode : Boolean?
    )
}
