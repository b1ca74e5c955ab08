/*
 * Wraps bucket records and adds helpers on a nullable bucket list: an open check on the last
 * bucket, and shop and bucket ids taken from the first.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

/**
 * A scan&go bucket. Every field may be missing, because a cheque can arrive without its bucket.
 */
data class DraneVan(
    val id: Long?,
    val userId: String?,
    val shopId: Long?,
    val amountPaid: Double?,
    val payByBonus: Double?,
    val coupons: String?,
    val provisionalAmount: Double?,
    val bonusesAccrued: Double?,
    val bonusesDeducted: Double?,
    val friendCardId: String?,
    val orderId: String?,
    val attempt: Int?,
    val payMethod: String?,
    val status: String?,
    val createTime: String?,
    val lastActionTime: String?,
    val completeTime: String?,
    val isBlocked: Boolean?,
    val email: String?,
    val discountAmount: Double?
)

val List<DraneVan>?.isBucketsOpen: Boolean
    get() {
        val bucketList = this
        if (bucketList?.isNotEmpty() == true) {
            // The last bucket is open when its completeTime is null or empty; a null or empty list
            // yields false.
            val isOpen = bucketList.last().completeTime.isNullOrEmpty()
            return isOpen
        }
        return false
    }


/**
 * A null or empty list gives null, as does a first bucket with no shopId.
 */
fun List<DraneVan>?.getShopId(): Long? {
    val id = this?.firstOrNull()?.shopId
    return id
}

fun List<DraneVan>?.getBucketId(): Long? {
    val id = this?.firstOrNull()?.id
    return id
}
