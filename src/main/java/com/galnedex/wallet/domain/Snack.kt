/*
 * Holds one snack record: an integer id, a Type and its parameters.
 */
package com.galnedex.wallet.domain

data class Snack(
    val id: Int,
    val type: Type,
    val params: List<SnackParams>
) {

    enum class Type(val itemName: String) {
        BankLink("bank_link"),
        Sui("sui"),
        Referral("referral"),
        Unknown("unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive, so null, "Sui" or any unlisted name returns
             * Unknown.
             */
            fun getByItemName(itemName: String?): Type {
                return values().find { itemName == it.itemName } ?: Unknown
            }
        }

    }

}
