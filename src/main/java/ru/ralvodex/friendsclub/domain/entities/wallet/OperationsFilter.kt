/*
 * Holds optional criteria for selecting operations; every field defaults to null.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class OperationsFilter(
    val type: OperationType? = null,
    val partner: String? = null,
    val datetimeStart: String? = null,
    val datetimeFinish: String? = null,
    val status: OperationStatus? = null,
) {
    companion object {
        /**
         * A shared instance with all fields null.
         */
        val EMPTY = OperationsFilter()
    }
}
