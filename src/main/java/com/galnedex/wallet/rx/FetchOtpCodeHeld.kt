/*
 * Forwards to wallet.haveOtpCode() and returns its nullable Boolean unchanged.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.fetchOtpCodeHeld(): Boolean? = wallet.haveOtpCode()
