/*
 * Passes bankId, sumValue and sumCurrency in order to wallet.replenishment and returns its
 * nullable ReplenishmentStatus.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.ReplenishmentStatus

internal suspend fun WalletRx.fetchReplenishment(
    bankId: Int,
    sumValue: String,
    sumCurrency: String
): ReplenishmentStatus? = wallet.replenishment(bankId, sumValue, sumCurrency)
