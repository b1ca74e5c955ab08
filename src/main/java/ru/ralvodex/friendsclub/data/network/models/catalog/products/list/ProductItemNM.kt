/*
 * Moshi-mapped shape of a single product entry in a catalog product list, found inside
 * ProductsResponseNM.products. Price, measure unit, name and id are required. The image, promotion
 * tag, alcohol and favorite flags and rating are nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.products.ProductPriceNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.PromotionTagNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.unit.ProductMeasureUnitNM

/**
 * A missing or null id, measure unit, name or price makes the generated adapter reject the item.
 */
@JsonClass(generateAdapter = true)
data class ProductItemNM(
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: String?,
    @Json(name = "measure_unit") val measureUnit: ProductMeasureUnitNM,
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: ProductPriceNM,
    @Json(name = "promotion_tag") val promotionTag: PromotionTagNM?,
    @Json(name = "alcohol") val isAlcohol: Boolean? = null,
    @Json(name = "favorite") val isFavorite: Boolean?,
    @Json(name = "integral_rating") val rating: Float?
)
