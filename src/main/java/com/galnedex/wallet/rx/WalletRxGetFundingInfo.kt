package com.galnedex.wallet.rx

import java.util.concurrent.TimeUnit

/**
 * Возвращает информацию о методах и источниках оплаты.
 * @param cacheInterval интервал, в течение которого используется закэшированный результат запроса
 * @param cacheUnit единица измерения интервала кэширования
 */
internal suspend fun WalletRx.loadFundingInfo(cacheInterval: Long, cacheUnit: TimeUnit)
        = wallet.getFundingInfo(cacheInterval, cacheUnit)
