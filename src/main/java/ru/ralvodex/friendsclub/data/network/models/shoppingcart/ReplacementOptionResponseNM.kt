/*
 * Wraps the items list of ReplacementOptionNM. It is a plain class, so it has no data-class equals
 * or copy.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class ReplacementOptionResponseNM(
    @Json(name = "items")
    val items: List<ReplacementOptionNM>
)
