/*
 * Models the JSON body of a product details reply for a Moshi-generated adapter, which also
 * decodes the nested price, measure unit, promotion tag, property and product list models, binding
 * each property to its wire key through @Json.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.products.ProductPriceNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.PromotionTagNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.unit.ProductMeasureUnitNM

/**
 * The adapter fails with JsonDataException when id, measure_unit, name or price is absent or null,
 * because those are non-null with no default; alcohol falls back to null when missing.
 */
@JsonClass(generateAdapter = true)
data class ProductDetailsResponseNM(
    @Json(name = "id") val id: Int,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "info") val info: String?,
    @Json(name = "alcohol") val isAlcohol: Boolean? = null,
    @Json(name = "favorite") val isFavorite: Boolean?,
    @Json(name = "integral_rating") val rating: Float?,
    @Json(name = "measure_unit") val measureUnit: ProductMeasureUnitNM,
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: ProductPriceNM,
    @Json(name = "promotion_tags") val promotionTags: List<PromotionTagNM>?,
    @Json(name = "properties") val properties: List<PropertyNM>?,
    @Json(name = "contents_info") val contentsInfo: String?,
    @Json(name = "recomended_products") val recommendedProducts: List<ProductItemNM>?
)
