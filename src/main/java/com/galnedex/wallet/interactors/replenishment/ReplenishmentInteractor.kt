/*
 * Declares the contract for starting a replenishment with a bank, sum and currency, then polling
 * its status.
 */
package com.galnedex.wallet.interactors.replenishment

import com.galnedex.wallet.domain.ReplenishmentStatus

interface ReplenishmentInteractor {
    suspend fun replenishment(
        bankId: Int,
        sumValue: String,
        sumCurrency: String,
    ): ReplenishmentStatus

    suspend fun getReplenishmentStatus(): ReplenishmentStatus
}
