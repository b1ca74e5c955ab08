/*
 * Suspending WalletRx call returning the wallet's auto-replenishment info, or null when the wallet
 * gives null.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo

suspend fun WalletRx.fetchAutoReplenishmentInfo(): AutoReplenishmentInfo? = wallet
    .getAutoReplenishmentInfo()
