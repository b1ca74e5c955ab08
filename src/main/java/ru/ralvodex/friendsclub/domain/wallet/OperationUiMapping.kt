/*
 * Converts domain wallet operations into the item type that the paged operation list and its date
 * headers work on.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi

/**
 * Copies each field one to one, and only the type, status and money flow direction fields are
 * renamed on the UI side.
 */
internal fun Operation.toOperationUi(): OperationUi.Operation {
    return OperationUi.Operation(
        id = id,
        timestamp = timestamp,
        type = operationType,
        status = operationStatus,
        name = name,
        imageUrl = imageUrl,
        merchant = merchant,
        from = from,
        to = to,
        amount = amount,
        currency = currency,
        childOperations = childOperations,
        parentOperations = parentOperations,
        bill = bill,
        externalLink = externalLink,
        moneyFlowDirection = operationMoneyFlowDirection,
        additionalImageId = additionalImageId,
        cancelDescription = cancelDescription
    )
}
