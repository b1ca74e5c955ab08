/*
 * Passes amount to wallet.requestOtpCodesIfRequired unchecked and returns Unit, testing no
 * condition itself.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.performRequestOtpCodesIfRequired(amount: Int) {
    wallet.requestOtpCodesIfRequired(amount)
}
