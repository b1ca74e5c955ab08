/*
 * Wraps the payment methods found under the JSON key items, decoding each one as PaymentMethodNM.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class PaymentMethodsResponseNM(
    @Json(name = "items")
    val items: List<PaymentMethodNM>
)
