/*
 * Describes a payment method: a type, optional return and fail URLs, merchant and card-binding
 * details, and encrypted and signature values.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.ColumnInfo
import com.squareup.moshi.Json

data class PaymentMethodDB(
    @ColumnInfo val type: String,
    @ColumnInfo val returnUrl: String?,
    @ColumnInfo val failUrl: String?,
    @ColumnInfo val merchantId: String?,
    @ColumnInfo val bindingId: String?,
    @ColumnInfo val maskedPan: String?,
    @ColumnInfo val expiryDate: String?,
    @ColumnInfo val cardIssuingNetworkType: String?,
    @Json(name = "encrypted") val encrypted: String?,
    @Json(name = "sign") val sign: String?
)
