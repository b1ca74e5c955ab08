/*
 * Converts network operation responses into domain models: toOperations maps a page by converting
 * each element with toOperationElement and passing both cursors through. Each element's sender and
 * recipient, currency and linked child and parent operations are converted by private helpers. Its
 * type, status and money flow direction strings are resolved through lookups on OperationElement.
 * The functions keep no state and can be called in any order.
 */
@file:JvmName("OperationsKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.CurrencyElementResponse
import com.galnedex.wallet.data.network.dto.FromAndToElementResponse
import com.galnedex.wallet.data.network.dto.OperationElementResponse
import com.galnedex.wallet.data.network.dto.OperationItemResponse
import com.galnedex.wallet.data.network.dto.OperationsResponse

/**
 * Scalar fields are copied as they are; childOperations and parentOperations keep their order and
 * length, so an empty list stays empty.
 */
fun OperationElementResponse.toOperationElement(): OperationElement {
    return OperationElement(
        id = id,
        timestamp = timestamp,
        type = OperationElement.OperationType.getByItemName(type),
        status = OperationElement.Status.getByItemName(status),
        name = name,
        imageUrl = imageUrl,
        merchant = merchant,
        from = from.toFromAndToElement(),
        to = to.toFromAndToElement(),
        amount = amount,
        currency = currency.toCurrency(),
        childOperations = childOperations.map { it.toOperationItem() },
        parentOperations = parentOperations.map { it.toOperationItem() },
        bill = bill,
        externalLink = externalLink,
        moneyFlowDirection = OperationElement.MoneyFlowDirection.getByItemName(moneyFlowDirection),
        additionalImageId = additionalImageId,
        cancelDescription = cancelDescription
    )
}

/**
 * Summary of a linked child or parent operation.
 */
private fun OperationItemResponse.toOperationItem() = OperationItem(
    id = id,
    type = OperationElement.OperationType.getByItemName(type),
    name = name,
    imageUrl = imageUrl,
    amount = amount,
    moneyFlowDirection = OperationElement.MoneyFlowDirection.getByItemName(moneyFlowDirection),
    merchant = merchant,
    currency = currency.toCurrency(),
    additionalImageId = additionalImageUrl
)

/**
 * Only name and description are carried over.
 */
private fun FromAndToElementResponse.toFromAndToElement(): FromAndToElement {
    return FromAndToElement(
        name = name,
        description = description
    )
}

/**
 * Keeps only the currency id and symbol.
 */
private fun CurrencyElementResponse.toCurrency(): CurrencyElement {
    return CurrencyElement(
        id = id,
        symbol = symbol
    )
}

/**
 * Elements keep their response order, and a null nextCursor or prevCursor reaches the domain model
 * unchanged.
 */
fun OperationsResponse.toOperations(): Operations {
    return Operations(
        operations = operations.map { it.toOperationElement() },
        nextCursor = nextCursor,
        prevCursor = prevCursor
    )
}
