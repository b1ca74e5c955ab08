/*
 * A shorter summary of an operation, used in the child and parent lists of Operation.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class OperationItem(

    val id: Int,

    val name: String,

    val type: OperationType,

    val imageUrl: String,

    val amount: String,

    val moneyFlowDirection: OperationMoneyFlowDirection,

    val merchant: String,

    val currency: CurrencyElement,

    val additionalImageId: String?
)
