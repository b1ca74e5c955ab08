/*
 * Parcelable card value like BindedCard without paymentSystem, plus an optional cardIconRes Int
 * that defaults to null.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDTO(
    val bindingId: String,
    val maskedPan: String,
    val expiryDate: String,
    val paymentWay: String?,
    val cardIconRes: Int? = null
): Parcelable
