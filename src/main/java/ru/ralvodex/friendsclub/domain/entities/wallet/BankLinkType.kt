/*
 * Converts link-type strings to enum constants by matching their item name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BankLinkType private constructor(val itemName: String) {

    RECURRENT(itemName = "recurrent"),
    ME_2_ME(itemName = "me2me");

    companion object {

        /**
         * A null or unknown name falls back to ME_2_ME rather than failing.
         */
        fun getByItemName(itemName: String?): BankLinkType {
            return values()
                .find { it.itemName == itemName }
                ?: ME_2_ME
        }
    }
}
