/*
 * Wraps one integer id, which Moshi reads from the JSON field named "id".
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json

data class OrderCreationResponseNM(
  @Json(name = "id") val id: Int
)
