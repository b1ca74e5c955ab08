/*
 * Moshi JSON body for one cart entry: a product id, a measure unit type and a fractional quantity.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductToShoppingCartNM(
    @Json(name = "product_id")
    val productId: Int,
    @Json(name = "measure_unit_type")
    val measureUnitType: Int,
    @Json(name = "quantity")
    val quantity: Double
)
