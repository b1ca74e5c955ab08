/*
 * Wraps the name/value list read from the JSON key "data"; each value is typed Any, so readers
 * must cast it.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

import com.squareup.moshi.Json

data class ConfigDataNM(
    @Json(name = "data")
    val data: List<ConfigNM>
) {
    data class ConfigNM(
        val name: String,
        val value: Any
    )
}
