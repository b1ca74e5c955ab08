/*
 * Forwards to wallet.isAuthorized() and returns its nullable Boolean unchanged.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.fetchAuthorized(): Boolean? = wallet.isAuthorized()
