/*
 * Forwards code, token and referrer to the wallet's confirmCode; a null result passes through
 * unchanged.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.WalletAccountResult

suspend fun WalletRx.performConfirmCode(
    code: String,
    fcmToken: String,
    referrerId: String
): WalletAccountResult? = wallet
    .confirmCode(code, fcmToken, referrerId)
