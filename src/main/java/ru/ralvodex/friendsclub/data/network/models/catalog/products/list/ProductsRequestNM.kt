/*
 * Request body for a category's product list. Only the category id is mandatory. Subcategory
 * names, filter parameters and a sorting key are optional and may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.products.filter.FilterProductParamsNM

@JsonClass(generateAdapter = true)
data class ProductsRequestNM(
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "filter_subcategories") val filterSubcategories: List<String>?,
    @Json(name = "filters") val filters: List<FilterProductParamsNM>?,
    @Json(name = "sorting") val sorting: String?
)
