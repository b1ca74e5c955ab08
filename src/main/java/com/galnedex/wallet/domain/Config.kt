/*
 * Holds buyer, app and platform settings plus a retry count and interval; the companion supplies
 * fallback defaults.
 */
package com.galnedex.wallet.domain

data class Config(
    val buyerId: Int,
    val appVersion: String,
    val platform: String,
    val screenSize: String?,
    val numberRetries: Int,
    val retriesIntervalMills: Long
) {

    companion object {
        const val NUMBER_RETRIES_DEFAULT = 3
        const val RETIES_INTERVAL_MILLS_DEFAULT = 100L
    }
}
