/*
 * Payment reply: the method type, plus form_url and sbp_url links that may each be null.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json

class OrderPayResponseNM(
    @Json(name = "type") val paymentMethodType: String,
    @Json(name = "form_url") val formUrl: String?,
    @Json(name = "sbp_url") val sbpUrl: String?
)
