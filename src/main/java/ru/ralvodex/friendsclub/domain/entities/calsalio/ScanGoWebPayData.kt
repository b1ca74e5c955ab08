/*
 * Carries a payment form URL and its payment type as a Parcelable, so it can travel inside a
 * Bundle or Intent.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanGoWebPayData(
  val formUrl: String,
  val paymentType: PaymentType
) : Parcelable
