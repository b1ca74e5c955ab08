/*
 * Holds one wallet operation's full details, linking to related operations through OperationItem
 * lists. Each nested enum keeps a lowercase itemName per constant, and its getByItemName turns
 * such a string back into a constant. Any string that matches no itemName yields that enum's
 * Unknown constant.
 */
package com.galnedex.wallet.domain

data class OperationElement(
    val id: Int,
    val timestamp: Long,
    val type: OperationType,
    val status: Status,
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
    val moneyFlowDirection: MoneyFlowDirection,
    val additionalImageId: String?,
    val cancelDescription: String?
) {
    /**
     * Status of the operation; itemName is the exact text that getByItemName accepts for each
     * constant.
     */
    enum class Status(val itemName: String) {
        Canceled("canceled"),
        InProcess("in_process"),
        Success("success"),
        Unknown("unknown");

        companion object {
            fun getByItemName(itemName: String): Status {
                val statusList = Status.values()
                var status: Status? = null

                // The match is exact and case-sensitive, so "in_process" gives InProcess while
                // "In_Process" gives Unknown. return@forEach only ends the current lambda call and
                // the scan goes on, but no two itemNames are equal, so at most one constant
                // matches.
                statusList.forEach { statusItem ->
                    if (itemName == statusItem.itemName) {
                        status = statusItem
                        return@forEach
                    }
                }
                if (status == null)  {
                    status = Unknown
                }
                // The compiler can't smart-cast status because the lambda captures it, and the
                // null branch above guarantees the cast succeeds.
                return status as Status
            }
        }
    }

    enum class OperationType(val itemName: String) {
        Purchase("purchase"),
        Invoice("invoice"),
        BankLink("bank_link"),
        Refill("refill"),
        Refund("refund"),
        Unknown("unknown");

        companion object {
            /**
             * Uses the same lookup as Status: "bank_link" gives BankLink, while "bank link" gives
             * Unknown.
             */
            fun getByItemName(itemName: String): OperationType {
                val typeList = OperationType.values()
                var type: OperationType? = null

                typeList.forEach { typeItem ->
                    if (itemName == typeItem.itemName) {
                        type = typeItem
                        return@forEach
                    }
                }
                if (type == null)  {
                    type = Unknown
                }
                return type as OperationType
            }
        }
    }

    enum class MoneyFlowDirection(val itemName: String) {
        Income("income"),
        Outcome("outcome"),
        Unknown("unknown");

        companion object {
            /**
             * Uses the same lookup again: "income" gives Income, while "Income" gives Unknown.
             */
            fun getByItemName(itemName: String): MoneyFlowDirection {
                val typeList = MoneyFlowDirection.values()
                var direction: MoneyFlowDirection? = null

                typeList.forEach { typeItem ->
                    if (itemName == typeItem.itemName) {
                        direction = typeItem
                        return@forEach
                    }
                }
                if (direction == null)  {
                    direction = Unknown
                }
                return direction as MoneyFlowDirection
            }
        }
    }
}
