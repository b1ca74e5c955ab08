/*
 * Maps name strings to one of two screen values.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class RequiredScreen(val itemName: String) {
    NEED_SUI("need_sui"),
    NEED_BANK_LINK("need_bank_link");

    companion object {
        /**
         * Returns null when nothing matches, including for null input, with no fallback.
         */
        fun getByItemName(itemName: String?): RequiredScreen? =
            values().firstOrNull { it.itemName == itemName }
    }
}
