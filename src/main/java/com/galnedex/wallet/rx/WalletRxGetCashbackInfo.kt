package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.CashbackInfo

/**
 * Forwards the parameters map as given; no keys are added or checked.
 */
suspend fun WalletRx.fetchCashbackInfo(
    parameters: Map<String, String>
): CashbackInfo? = wallet
    .getCashbackInfo(parameters)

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
