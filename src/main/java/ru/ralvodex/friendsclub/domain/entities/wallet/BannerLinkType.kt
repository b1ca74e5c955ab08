/*
 * Banner link kinds, each matched by a lowercase item name string.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BannerLinkType(val itemName: String) {
    BROWSER("browser"),
    SCREEN("screen"),
    BACKDROP("backdrop"),
    BACKEND_BACKDROP("backend_backdrop");

    companion object {
        /**
         * Unknown or null names fall back to SCREEN, so "web" yields SCREEN.
         */
        fun getByItemName(itemName: String?) = values().firstOrNull { it.itemName == itemName } ?: SCREEN
    }
}
