/*
 * A shorter form of an operation, used for OperationElement's child and parent lists, which reuses
 * that class's type and direction enums.
 */
package com.galnedex.wallet.domain

data class OperationItem(
    val id: Int,
    val type: OperationElement.OperationType,
    val name: String,
    val imageUrl: String,
    val amount: String,
    val moneyFlowDirection:  OperationElement.MoneyFlowDirection,
    val merchant: String,
    val currency: CurrencyElement,
    val additionalImageId: String?
)
