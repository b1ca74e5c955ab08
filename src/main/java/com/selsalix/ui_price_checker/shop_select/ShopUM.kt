/*
 * Plain data for one shop row; every field except id may be null.
 */
package com.selsalix.ui_price_checker.shop_select

data class ShopUM(
    val id: String,
    val name: String?,
    val address: String?,
    val distance: Float?,
    val latitude: Double?,
    val longitude: Double?,
    val openingTime: String?,
    val closingTime: String?,
    val cityName: String?
)
