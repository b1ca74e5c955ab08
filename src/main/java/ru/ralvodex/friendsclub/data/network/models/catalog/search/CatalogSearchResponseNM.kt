/*
 * Paged search reply pairing the matched content with the pagination data for that page.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

/**
 * Both parts are required.
 */
@JsonClass(generateAdapter = true)
data class CatalogSearchResponseNM(
    @Json(name = "content") val content: SearchContentNM,
    @Json(name = "pageable") val pageable: PageableNM
)
