/*
 * Declares turning automatic replenishment from a bank on or off and reading its current settings.
 */
package com.galnedex.wallet.interactors.autoreplenishment

import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo

interface AutoReplenishmentInteractor {
    suspend fun toggleAutoReplenishment(
        isActive: Boolean, bankId: Int,
        sumValue: String?, sumCurrency: String?,
    )

    suspend fun getAutoReplenishmentInfo(): AutoReplenishmentInfo
}
