/*
 * Holds one shop's data; only id and enabled are non-null, so readers must handle missing fields.
 */
package com.selsalix.domain_price_checker.shop_select

data class Shop(
  val id: String,
  val name: String?,
  val address: String?,
  val latitude: Double?,
  val longitude: Double?,
  val openingTime: String?,
  val closingTime: String?,
  val cityName: String?,
  val enabled: Boolean
)
