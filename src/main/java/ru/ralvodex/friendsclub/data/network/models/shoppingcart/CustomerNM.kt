/*
 * Moshi model of a customer whose full name, phone and email are all non-null strings.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class CustomerNM(
    @Json(name = "full_name")
    val fullName: String,

    @Json(name = "phone")
    val phone: String,

    @Json(name = "email")
    val email: String

)
