/*
 * Holds the id that Moshi reads from the JSON field named id.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import com.squareup.moshi.Json

data class OrderCreation(
    @Json(name = "id")
    val id: Int,
)
