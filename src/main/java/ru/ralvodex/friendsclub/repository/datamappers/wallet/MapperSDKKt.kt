/*
 * Translates the app's wallet enums into the wallet SDK's enums, one constant to the same-named
 * constant, so app values can be passed into the SDK.
 */
package ru.ralvodex.friendsclub.repository.datamappers.wallet

import com.galnedex.wallet.domain.OperationElement
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import com.galnedex.wallet.domain.BankLinkType as BankLinkTypeSDK

/**
 * The when has no else branch, so adding a BankLinkType constant breaks compilation until it is
 * mapped here.
 */
fun BankLinkType.toSdkBankLinkType(): BankLinkTypeSDK {
    return when (this) {
        BankLinkType.RECURRENT -> BankLinkTypeSDK.RECURRENT
        BankLinkType.ME_2_ME -> BankLinkTypeSDK.ME_2_ME
    }
}

/**
 * Unknown maps to the SDK's Unknown instead of failing, so every OperationType has an SDK
 * counterpart.
 */
fun OperationType.toSdkOperationType(): OperationElement.OperationType {
    return when (this) {
        OperationType.Purchase -> OperationElement.OperationType.Purchase
        OperationType.Invoice -> OperationElement.OperationType.Invoice
        OperationType.BankLink -> OperationElement.OperationType.BankLink
        OperationType.Refill -> OperationElement.OperationType.Refill
        OperationType.Refund -> OperationElement.OperationType.Refund
        OperationType.Unknown -> OperationElement.OperationType.Unknown
    }
}
