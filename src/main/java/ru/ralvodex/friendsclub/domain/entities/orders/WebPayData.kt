/*
 * Parcelable web payment data for passing through Bundles; only failUrl may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebPayData(
    val formUrl: String,
    val orderId: Int,
    val returnUrl: String,
    val failUrl: String?
) : Parcelable
