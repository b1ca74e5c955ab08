package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.OperationElement

/**
 * Возвращает операцию.
 * @param id идентификатор операции
 * @param type тип операции
 */
internal suspend fun WalletRx.loadOperation(id: Int, type: OperationElement.OperationType)
        = wallet.getOperation(id, type)
