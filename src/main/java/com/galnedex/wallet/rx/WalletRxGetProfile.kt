package com.galnedex.wallet.rx

/**
 * Возвращает профиль пользователя.
 */
internal suspend fun WalletRx.loadProfile()
        = wallet.getProfile()
