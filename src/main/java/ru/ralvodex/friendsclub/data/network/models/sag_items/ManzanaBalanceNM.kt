/*
 * Immutable data classes grouping one card record with a list of coupon records; the two nested
 * types sit inside the outer class, so other code refers to them as ManzanaBalanceNM.CardNM and
 * ManzanaBalanceNM.CouponNM.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

data class ManzanaBalanceNM(
  val card: CardNM,
  val coupons: List<CouponNM>

) {
  /**
   * The balance is a Double, so fractional amounts are held as binary floating point.
   */
  data class CardNM(
    val type : String,
    val currentLevel : String,
    val balance: Double
  )
  /**
   * Only the fields typed with a question mark may hold null; every other field must be non-null
   * at construction.
   */
  data class CouponNM(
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
    val externalPartnerName: String?
  )
}
