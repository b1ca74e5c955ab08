/*
 * Looks up a constant by its itemName string.
 */
package com.galnedex.wallet.domain

enum class RequiredScreen(val itemName: String) {
    NEED_SUI(itemName = "need_sui"),
    NEED_BANK_LINK(itemName = "need_bank_link");

    companion object {
        /**
         * The match is exact and case-sensitive; null or unknown names return null rather than a
         * default.
         */
        fun getByItemName(itemName: String?): RequiredScreen? =
            values().firstOrNull { it.itemName == itemName }
    }
}
