/*
 * One banner entry: a numeric id, an optional type, and its display parameters in response order.
 */
package com.galnedex.wallet.domain

data class BannerItems(
    val id: Int,
    val type: String?,
    val params: List<BannerParams>
)
