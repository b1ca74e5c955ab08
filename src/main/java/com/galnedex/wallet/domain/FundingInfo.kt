/*
 * Holds funding options for the domain layer: an optional banner, optional preset amount buttons
 * and a required sum range.
 */
package com.galnedex.wallet.domain

data class FundingInfo(
    val banner: BannerItems?,
    val buttons: List<Button>?,
    val sum: Sum
) {

    data class Button(
        val sum: String,
        val currency: String
    )

    data class Sum(
        val default: String,
        val min: String,
        val max: String,
        val currency: String
    )
}
