/*
 * One replacement option: a required type, plus optional text and an integer min_package that may
 * be null.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ReplacementOptionNM(
    @Json(name = "type")
    val type: String,
    @Json(name = "text")
    val text: String?,
    @Json(name = "min_package")
    val minPackage: Int?
)
