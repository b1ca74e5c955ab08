/*
 * Immutable network model of a product's price, where originalPrice and discount may be null, plus
 * alcohol and marking flags.
 */
package ru.ralvodex.friendsclub.data.network.models.sag

data class SAGProductPriceResponseNM(
    val productId: Long,
    val name: String,
    val unit: String,
    val price: Double,
    val originalPrice: Double?,
    val discount: Double?,
    val isAlcohol: Boolean,
    val isMarked: Boolean
)
