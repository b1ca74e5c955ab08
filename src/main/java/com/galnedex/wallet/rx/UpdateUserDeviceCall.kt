/*
 * Stores deviceId and fcmToken, and on invocation hands both, in that order, to
 * walletRx.wallet.updateUserDevice.
 */
package com.galnedex.wallet.rx

internal class UpdateUserDeviceCall(
    private val walletRx: WalletRx,
    private val deviceId: String,
    private val fcmToken: String
    ) {
    suspend operator fun invoke() {
        walletRx.wallet.updateUserDevice(
            deviceId,
            fcmToken
        )
    }
}
