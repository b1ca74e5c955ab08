/*
 * Pairs a payment type with an optional bound card that defaults to null, as a Parcelable.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val type: PaymentType,
    val card: BindedCard? = null,
) : Parcelable
