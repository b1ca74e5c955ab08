/*
 * Settings for topping up the wallet: an optional banner, optional preset buttons and a required
 * sum range. Each class is Parcelable through Parcelize.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FundingInfo(
    val banner: Banner?,
    val buttons: List<Button>?,
    val sum: Sum
) : Parcelable {
    /**
     * Amounts and limits stay strings; nothing here parses or compares them.
     */
    @Parcelize
    data class Sum(
        val default: String,
        val min: String,
        val max: String,
        val currency: String
    ) : Parcelable

    @Parcelize
    data class Button(
        val sum: String,
        val currency: String
    ) : Parcelable
}
