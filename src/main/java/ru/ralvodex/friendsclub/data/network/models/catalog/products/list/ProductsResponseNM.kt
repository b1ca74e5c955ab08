/*
 * Response holding one page of a category's product list, decoded by a Moshi-generated adapter.
 * Alongside the products it returns child categories, available filters, filter subcategories,
 * sorting options, titles and pagination data.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple.SimpleCategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.filter.FilterNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.filter.FilterSubcategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.sorting.SortingNM
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

/**
 * Only pageable and title are non-null, so a response missing either fails to parse. An absent
 * products list stays null rather than becoming empty, so callers must handle null.
 */
@JsonClass(generateAdapter = true)
data class ProductsResponseNM(
    @Json(name = "categories") val categories: List<SimpleCategoryNM>?,
    @Json(name = "filters") val filters: List<FilterNM>?,
    @Json(name = "pageable") val pageable: PageableNM,
    @Json(name = "parent_title") val parentTitle: String?,
    @Json(name = "products") val products: List<ProductItemNM>?,
    @Json(name = "filter_subcategories") val filterSubcategories: List<FilterSubcategoryNM>?,
    @Json(name = "sorting") val sorting: SortingNM?,
    @Json(name = "title") val title: String
)
