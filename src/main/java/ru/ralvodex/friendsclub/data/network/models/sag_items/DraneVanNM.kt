/*
 * Holds one network record as a nested Bucket inside a wrapper whose only field is that bucket;
 * neither class has logic.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

data class DraneVanNM(
    val bucket: Bucket
) {
    /**
     * Only id, userId, shopId and createTime are non-null; discountAmount defaults to 0.0 when a
     * Kotlin constructor call omits it, while the other nullable fields have no default.
     */
    data class Bucket(
        val id: Long,
        val userId: String,
        val shopId: Long,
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
        val createTime: String,
        val lastActionTime: String?,
        val completeTime: String?,
        val isBlocked: Boolean?,
        val email: String?,
        val discountAmount: Double? = 0.0
    )
}
