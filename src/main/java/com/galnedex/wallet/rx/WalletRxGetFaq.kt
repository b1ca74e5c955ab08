package com.galnedex.wallet.rx

/**
 * Возвращает список часто задаваемых вопросов.
 * @param cacheInterval интервал, в течение которого используется закэшированный результат запроса
 */
internal suspend fun WalletRx.loadFaq(cacheInterval: Long)
        = wallet.getFaq(cacheInterval)
