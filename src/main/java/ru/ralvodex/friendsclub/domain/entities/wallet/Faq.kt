/*
 * Models one expandable FAQ entry: header and description text, plus an optional footer button
 * whose action pairs an ActionType with a string. The nested enums turn lowercase item names into
 * constants through getByItemName, which returns null for a null or unmatched name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class Faq(
    val id: Int,
    val isExpanded: Boolean,
    val header: TextField,
    val description: TextField,
    val footer: Button?
) {
    data class TextField(
        val type: Type,
        val value: String,
        val textColor: String
    )

    data class Button(
        val type: Type,
        val value: String,
        val textColor: String,
        val backgroundColor: String,
        val action: Pair<ActionType, String>
    )

    enum class Type(val itemName: String) {
        TITLE("title"),
        TEXT("text"),
        BUTTON("button");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Title" gives null rather than TITLE.
             */
            fun getByItemName(itemName: String?): Type? {
                itemName ?: return null
                return values().firstOrNull { itemName == it.itemName }
            }
        }
    }

    enum class ActionType(val itemName: String) {
        DEEPLINK("deeplink"),
        WEBVIEW("webview"),
        BROWSER("browser"),
        SHARE("share");

        companion object {
            fun getByItemName(itemName: String?): ActionType? {
                itemName ?: return null
                return values().firstOrNull { itemName == it.itemName }
            }
        }
    }
}
