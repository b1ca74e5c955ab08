/*
 * Models the rows of an operation list as a sealed hierarchy: header rows carry only a timestamp,
 * and operation rows carry the full operation data. Because the class is sealed, a when over
 * OperationUi that covers both subclasses needs no else branch.
 */
package ru.ralvodex.friendsclub.domain.wallet.entities

import ru.ralvodex.friendsclub.domain.entities.wallet.CurrencyElement
import ru.ralvodex.friendsclub.domain.entities.wallet.FromAndToElement
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationItem
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType

sealed class OperationUi {
    data class OperationHeader(val timestamp: Long) : OperationUi()

    /**
     * amount is held as a String, so whoever builds or shows the row does any parsing or
     * formatting; bill, externalLink, additionalImageId and cancelDescription may be null when the
     * operation lacks them.
     */
    data class Operation(
            val id: Int,
            val timestamp: Long,
            val type: OperationType,
            val status: OperationStatus,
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
            val moneyFlowDirection: OperationMoneyFlowDirection,
            val additionalImageId: String?,
            /* Описание причины отмены операции */
            val cancelDescription: String?
    ) : OperationUi()
}
