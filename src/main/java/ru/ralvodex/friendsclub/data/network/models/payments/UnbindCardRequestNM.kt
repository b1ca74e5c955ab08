/*
 * Request body naming a card binding; Moshi writes the property as binding_id.
 */
package ru.ralvodex.friendsclub.data.network.models.payments

import com.squareup.moshi.Json

data class UnbindCardRequestNM(
    @Json(name = "binding_id")
    val bindingCardId: String
)
