/*
 * Forwards the cache flag, referrer and variant to the wallet's getAccount; a null result passes
 * through unchanged.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.WalletAccountResult

suspend fun WalletRx.fetchAccount(
    cached: Boolean,
    referrerId: String,
    variant: String
): WalletAccountResult? = wallet
    .getAccount(cached, referrerId, variant)
