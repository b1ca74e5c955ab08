/*
 * Models one payment method decoded by Moshi: a required type string plus an optional attributes
 * object, whose snake_case JSON keys map to camelCase properties.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class PaymentMethodNM(
    @Json(name = "type")
    val type: String,
    @Json(name = "attributes")
    val attributes: AttributesNM?
) {
    /**
     * Every attribute is nullable, so JSON that leaves out a key still decodes and that property
     * is null.
     */
    data class AttributesNM(
        @Json(name = "return_url")
        val returnUrl: String?,
        @Json(name = "fail_url")
        val failUrl: String?,
        @Json(name = "google_merchant_id")
        val merchantId: String?,
        @Json(name = "binding_id")
        val bindingId: String?,
        @Json(name = "masked_pan")
        val maskedPan: String?,
        @Json(name = "expiry_date")
        val expiryDate: String?,
        @Json(name = "issuing_network_type")
        val cardIssuingNetworkType: String?,
        @Json(name = "encrypted")
        val encrypted: String?,
        @Json(name = "sign")
        val sign: String?
    )
}
