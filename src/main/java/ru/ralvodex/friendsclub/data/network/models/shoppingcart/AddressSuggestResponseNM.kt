/*
 * Moshi response holding address suggestions plus a nullable suggest_error flag.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class AddressSuggestResponseNM(
    @Json(name = "items")
    val items: List<AddressSuggestNM>,
    @Json(name = "suggest_error")
    val suggest_error: Boolean?
) {
}
