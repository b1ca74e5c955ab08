/*
 * Converts status strings to enum constants by matching their item name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BankLinkageStatus private constructor(val itemName: String) {

    SUCCESS(itemName = "success"),
    PENDING(itemName = "pending"),
    CANCELED(itemName = "canceled");

    companion object {

        /**
         * Returns null when the name is null or matches no constant.
         */
        fun getByItemName(itemName: String?): BankLinkageStatus? {
            return values().firstOrNull { itemName == it.itemName }
        }
    }
}
