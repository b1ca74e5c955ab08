/*
 * Captures an on/off flag, bank id and amount with currency, then forwards all four to
 * walletRx.wallet.toggleAutoReplenishment when invoked.
 */
package com.galnedex.wallet.rx

internal class ToggleAutoReplenishmentCall(
    private val walletRx: WalletRx,
    private val isActive: Boolean,
    private val bankId: Int,
    private val sumValue: String,
    private val sumCurrency: String
) {
    /**
     * Nothing is returned, and any exception from the wallet call propagates to the caller.
     */
    suspend operator fun invoke() {
        walletRx.wallet.toggleAutoReplenishment(
            isActive,
            bankId,
            sumValue,
            sumCurrency
        )
    }
}
