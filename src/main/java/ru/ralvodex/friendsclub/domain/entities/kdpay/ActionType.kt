/*
 * Action types, each paired with a lowercase name, looked up by exact, case-sensitive match.
 */
package ru.ralvodex.friendsclub.domain.entities.kdpay

enum class ActionType(val itemName: String) {
    DEEPLINK("deeplink"),
    WEBVIEW("webview"),
    BROWSER("browser"),
    SHARE("share");

    companion object {
        fun getByItemName(itemName: String?): ActionType? {
            // Null input returns null, and so does any name with no match, such as "Share".
            itemName ?: return null
            return values().find { itemName == it.itemName }
        }
    }
}
