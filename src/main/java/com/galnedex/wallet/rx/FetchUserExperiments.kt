/*
 * Forwards all five arguments, in order, to wallet.getUserExperiment and returns its nullable
 * string list unchanged.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.fetchUserExperiments(
    phone: String,
    applicationVersion: String,
    deviceId: String,
    loyaltyId: String,
    cacheInterval: Long
): List<String>? = wallet.getUserExperiment(phone, applicationVersion, deviceId, loyaltyId, cacheInterval)
