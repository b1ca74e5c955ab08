/*
 * Describes, as a closed set of request types, what the wallet history can ask for: one operation
 * by id and type, one page of operations filtered only by status, or cashback info built either
 * from a raw parameter map or from typed month, scenario, collapse and source fields. Because the
 * class is sealed, a `when` over a request can cover every case without an else branch.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource

sealed class WalletHistoryRequest {
    data class GetOperation(val id: Int, val type: OperationType) : WalletHistoryRequest()

    // Only the status varies; cursor, type, partner and date bounds are always null and the page size is 10.
    class GetOperationsSinglePage(val status: OperationStatus?) : WalletHistoryRequest() {
        /**
         * Equality compares only the status, since every other field is fixed.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetOperationsSinglePage) return false
            return status == other.status
        }

        override fun hashCode(): Int {
            // Mixes in the constant page size so the hash agrees with equals; for example, a null
            // status gives 0 * 31 + 10 = 10.
            return (status?.hashCode() ?: 0) * 31 + 10.hashCode()
        }

        /**
         * Prints the fixed fields as literals, so the output reads like a data class carrying all
         * filter fields.
         */
        override fun toString(): String {
            return "GetOperationsSinglePage(cursor=null, type=null, partner=null, datetimeStart=null, datetimeFinish=null, status=" +
                status + ", totalElement=" + 10 + ")"
        }
    }

    /**
     * Star-projected map, so keys and values of any type are accepted, and the generated equality
     * compares map contents.
     */
    data class GetCashbackInfoWithParameters(val parameters: Map<*, *>) : WalletHistoryRequest()
    data class GetCashbackInfo(
        val prevMonth: CashbackMonth,
        val scenario: CashbackScenario,
        val collapsed: Boolean,
        val source: CashbackSource,
    ) : WalletHistoryRequest()
}
