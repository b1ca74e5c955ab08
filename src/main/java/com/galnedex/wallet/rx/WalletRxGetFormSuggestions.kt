package com.galnedex.wallet.rx

/**
 * Возвращает словарь значений для подстановки в поле ввода формы.
 * @param fieldId числовой идентификатор поля
 * @param value введенное значение
 */
internal suspend fun WalletRx.loadFormSuggestions(fieldId: Int, value: String)
        = wallet.getFormSuggestions(fieldId, value)
