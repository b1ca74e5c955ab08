package com.galnedex.wallet.rx

/**
 * Возвращает статус пополнения.
 */
internal suspend fun WalletRx.loadReplenishmentStatus()
        = wallet.getReplenishmentStatus()
