/*
 * Passes amount to wallet.requestOtpCodes with no range check and returns Unit.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.performRequestOtpCodes(amount: Int) {
    wallet.requestOtpCodes(amount)
}
