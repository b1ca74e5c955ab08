/*
 * Maps layout name strings to enum values.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class PositionType(val itemName: String) {
    LIST("list"),
    SLIDER("slider");

    companion object {
        /**
         * Null or unmatched names, such as "grid", give SLIDER.
         */
        fun getByItemName(itemName: String?): PositionType =
            values().firstOrNull { it.itemName == itemName } ?: SLIDER
    }
}
