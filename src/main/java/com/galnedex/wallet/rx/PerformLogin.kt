/*
 * Passes both phones, the name, device info and loyaltyId to wallet.login in order, returning its
 * nullable Int.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.DeviceInfo

internal suspend fun WalletRx.performLogin(
    userPhone: String,
    userBasePhone: String,
    userName: String,
    deviceInfo: DeviceInfo,
    loyaltyId: String
): Int? = wallet.login(userPhone, userBasePhone, userName, deviceInfo, loyaltyId)
