/*
 * Plain data holder pairing an item's weight, code and id with a nested price record.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

data class DraneVanItemNM(
    val realPrice: RealPrice,
    val weight: Double?,
    val code: String,
    val itemId: Long
) {
    /**
     * Only originalPrice and discount here may be null.
     */
    data class RealPrice(
        val productId: Long,
        val name: String,
        val unit: String,
        val price: Double,
        val originalPrice: Double?,
        val discount: Double?,
        val isAlcohol: Boolean,
        val isMarked: Boolean
    )
}
