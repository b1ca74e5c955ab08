package com.galnedex.wallet.rx

/**
 * Возвращает подробную информацию профиля пользователя.
 */
internal suspend fun WalletRx.loadProfileDetails()
        = wallet.getProfileDetails()
