/*
 * Carries one product's price data; only originalPrice may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items

data class ProductPriceResponseNM(
    val productId: Long,
    val name: String,
    val unit: String,
    val price: Double,
    val originalPrice: Double?
)
