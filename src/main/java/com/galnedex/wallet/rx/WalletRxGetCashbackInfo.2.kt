package com.galnedex.wallet.rx

/**
 * Возвращает информацию о кэшбэке.
 * Параметры передаются в [com.galnedex.wallet.Wallet.getCashbackInfo] без изменений.
 * @param prevMonth месяц, за который запрашиваются данные кэшбэка
 * @param scenario сценарий
 * @param collapsed признак свернутого вида
 * @param source источник запроса
 */
internal suspend fun WalletRx.loadCashbackInfo(prevMonth: Int, scenario: String, collapsed: Boolean, source: String)
        = wallet.getCashbackInfo(prevMonth, scenario, collapsed, source)
