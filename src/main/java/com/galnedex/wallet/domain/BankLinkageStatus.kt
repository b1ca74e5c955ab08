/*
 * Bank linkage states keyed by item name; the lookup matches exactly and case-sensitively, giving
 * null for null or unknown names.
 */
package com.galnedex.wallet.domain

enum class BankLinkageStatus(val itemName: String) {
    SUCCESS("success"),
    PENDING("pending"),
    CANCELED("canceled");

    companion object {
        fun getByItemName(itemName: String?): BankLinkageStatus? =
            values().firstOrNull { status -> itemName == status.itemName }
    }
}
