/*
 * Immutable product price record; id and price are non-null, while every other field may be null.
 */
package com.selsalix.domain_scan_and_go.price_controller

data class ProductInfo(
        val id: Long,
        val shopId: Long?,
        val name: String?,
        val price: Double,
        val unit: String?,
        val originalPrice: Double?
)
