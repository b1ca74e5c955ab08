/*
 * Product record with price, optional original price and discount, barcode and alcohol and marking
 * flags.
 */
package com.selsalix.domain_price_checker.shop_scan

data class Product(
    val id: Long,
    val shopId: String,
    val name: String,
    val price: Double,
    val unit: String,
    val originalPrice: Double?,
    val barcode: String,
    val discount: Int?,
    val isAlcohol: Boolean,
    val isMarked: Boolean
)
