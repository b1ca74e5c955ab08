/*
 * Parcelable value for one bound payment card; only paymentWay and paymentSystem may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindedCard(
    val bindingId: String,
    val maskedPan: String,
    val expiryDate: String,
    val paymentWay: String?,
    val paymentSystem: String?
): Parcelable
