package com.galnedex.wallet.rx

/**
 * Возвращает неиспользованный одноразовый код.
 */
internal suspend fun WalletRx.loadOtpCode()
        = wallet.getUnusedOtpCode()
