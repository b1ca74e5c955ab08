package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.CashbackInfo

/**
 * Forwards the parameters map as given; no keys are added or checked.
 */
suspend fun WalletRx.fetchCashbackInfo(
    parameters: Map<String, String>
): CashbackInfo = wallet
    .getCashbackInfo(parameters)
