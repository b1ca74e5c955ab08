package com.galnedex.wallet.rx

/**
 * Возвращает форму.
 * @param type тип формы
 * @param formId идентификатор шаблона формы, может отсутствовать
 * @param version версия шаблона формы, может отсутствовать
 */
internal suspend fun WalletRx.loadForm(type: String, formId: Int?, version: Int?)
        = wallet.getForm(type, formId, version)
