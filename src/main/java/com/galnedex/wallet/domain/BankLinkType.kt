/*
 * Names the two bank link kinds by their server strings; any unmatched or null name resolves to
 * ME_2_ME.
 */
package com.galnedex.wallet.domain

enum class BankLinkType(val itemName: String) {
    RECURRENT("recurrent"),
    ME_2_ME("me2me");

    companion object {
        fun getByItemName(itemName: String?) = BankLinkType.values().firstOrNull { it.itemName == itemName } ?: ME_2_ME
    }
}
