/*
 * Request body for paying an order: a required payment method plus a payment_token that may be
 * sent as null.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM

class OrderPayRequestNM(
    @Json(name = "payment_token") val token: String?,
    @Json(name = "payment_method") val paymentMethod: PaymentMethodNM
)
