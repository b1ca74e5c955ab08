/*
 * Invoking the object passes the stored deviceId to walletRx.wallet.updateClientPublicKey.
 */
package com.galnedex.wallet.rx

internal class UpdateClientPublicKeyCall(
    private val walletRx: WalletRx,
    private val deviceId: String
) {
    /**
     * No result is returned, and errors propagate uncaught.
     */
    suspend operator fun invoke() {
        walletRx.wallet.updateClientPublicKey(
            deviceId
        )
    }
}
