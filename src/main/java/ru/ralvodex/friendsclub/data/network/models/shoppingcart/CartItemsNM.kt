/*
 * Moshi model of one cart line, combining the product's identity, measure unit, price and
 * availability flags.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.models.catalog.products.ProductPriceNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.unit.ProductMeasureUnitNM

/**
 * quantity is a Double, so fractional amounts fit; image and alcohol are nullable, while every
 * other property has a non-null type.
 */
data class CartItemsNM(
    @Json(name = "cart_product_unit")
    val cartProductUnit: ProductMeasureUnitNM,

    @Json(name = "image")
    val image: String?,

    @Json(name = "quantity")
    val quantity: Double,

    @Json(name = "price")
    val price: ProductPriceNM,

    @Json(name = "product_id")
    val productId: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "id")
    val id: Int,

    @Json(name = "available")
    val isAvailable: Boolean,

    @Json(name = "alcohol")
    val isAlcohol: Boolean?
)
