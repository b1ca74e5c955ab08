/*
 * Holds one page of favorite products as Moshi reads it: a product list plus the paging data from
 * the pageable key.
 */
package ru.ralvodex.friendsclub.data.network.models.favorite

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

data class FavoriteResponseNM(
    @Json(name = "items")
    val items: List<ProductItemNM>?,
    @Json(name = "pageable")
    val pageable: PageableNM
)
