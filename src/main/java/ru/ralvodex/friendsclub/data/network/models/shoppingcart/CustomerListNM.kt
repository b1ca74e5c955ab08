/*
 * Moshi wrapper whose items key holds a list of customers.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class CustomerListNM(
    @Json(name = "items")
    val items: List<CustomerNM>
) {
}
