package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.OperationElement

/**
 * Возвращает информацию об операциях.
 * @param cursor информация, по которой идентифицируется какие операции мы уже получили
 * @param type тип операции
 * @param partner идентификатор партнера
 * @param datetimeStart начальная граница периода, за который показываются операции
 * @param datetimeFinish конечная граница периода, за который показываются операции
 * @param status используется для получения операций с указанным статусом
 */
internal suspend fun WalletRx.loadOperations(cursor: String,
                                             type: OperationElement.OperationType,
                                             partner: String,
                                             datetimeStart: String,
                                             datetimeFinish: String,
                                             status: OperationElement.Status)
        = wallet.getOperations(cursor, type, partner, datetimeStart, datetimeFinish, status)
