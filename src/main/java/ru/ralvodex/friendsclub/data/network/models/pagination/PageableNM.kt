/*
 * Pagination metadata parsed from JSON with snake_case keys.
 */
package ru.ralvodex.friendsclub.data.network.models.pagination

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter rejects JSON that is missing any of these non-null fields.
 */
@JsonClass(generateAdapter = true)
data class PageableNM(
    @Json(name = "page_number")
    val pageNumber: Int,
    @Json(name = "page_size")
    val pageSize: Int,
    @Json(name = "total_elements")
    val totalElements: Int
)
