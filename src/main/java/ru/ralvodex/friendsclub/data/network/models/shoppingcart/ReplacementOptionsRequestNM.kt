/*
 * Request body whose min_package, unlike in ReplacementOptionNM, is a required String, and whose
 * text field is named description.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ReplacementOptionsRequestNM (
    @Json(name = "type")
    val type: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "min_package")
    val minPackage: String
)
