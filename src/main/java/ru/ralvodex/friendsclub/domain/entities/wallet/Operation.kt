/*
 * Holds one wallet operation for the domain layer: its type, status, money flow direction,
 * parties, amount in a currency, and the related child and parent operations as OperationItem
 * summaries.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

/**
 * The amount is kept as a String, and bill, externalLink, additionalImageId and cancelDescription
 * may be null.
 */
data class Operation(

    val id: Int,

    val timestamp: Long,

    val operationType: OperationType,

    val operationStatus: OperationStatus,

    val name: String,

    val imageUrl: String,

    val merchant: String,

    val from: FromAndToElement,

    val to: FromAndToElement,

    val amount: String,

    val currency: CurrencyElement,

    val childOperations: List<OperationItem>,

    val parentOperations: List<OperationItem>,

    val bill: String?,

    val externalLink: String?,

    val operationMoneyFlowDirection: OperationMoneyFlowDirection,

    val additionalImageId: String?,

    val cancelDescription: String?
)
