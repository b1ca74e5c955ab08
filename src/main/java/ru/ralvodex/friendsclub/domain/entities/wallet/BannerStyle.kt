/*
 * Banner display styles, each looked up by its item name string.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BannerStyle(val itemName: String) {
    DEFAULT("default"),
    PERSONAL_PROMOTION("personal_promotion");

    companion object {
        /**
         * Unmatched or null names resolve to DEFAULT instead of failing.
         */
        fun getByItemName(itemName: String?) = values().firstOrNull { it.itemName == itemName } ?: DEFAULT
    }
}
