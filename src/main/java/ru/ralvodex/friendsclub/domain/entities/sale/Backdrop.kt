/*
 * Holds the display data for one backdrop: header, label and description text elements, plus an
 * optional suggestion and an optional button whose action says what a tap does. Text and action
 * types are resolved from raw names by lookup functions that fall back to a default instead of
 * failing.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

data class Backdrop(
    val id: Int,
    val type: String,
    val style: String,
    val header: Element,
    val headerBackground: String,
    val label: Element,
    val description: Element,
    val suggestion: Suggestion?,
    val button: Button?
) {
    data class Element(
        val type: TextType?,
        val textColor: String,
        val value: String
    )

    enum class TextType(val itemName: String) {
        TITLE("title"),
        SHORT_TEXT("short_text"),
        TEXT("text");

        companion object {
            /**
             * Matches itemName exactly, so a null or unknown name such as "Title" gives TEXT.
             */
            fun getByItemName(itemName: String?): TextType {
                return TextType.values().firstOrNull { it.itemName == itemName } ?: TEXT
            }
        }
    }

    data class Button(
        val text: Element,
        val action: Action
    )

    data class Action(
        val type: ActionType,
        val value: String?
    )

    enum class ActionType(val itemName: String) {
        DEEPLINK("deeplink"),
        WEB_VIEW("webview"),
        BROWSER("browser"),
        SHARE("share"),
        CLOSE("close");

        companion object {
            /**
             * Exact match only: "webview" gives WEB_VIEW, while a null name or "web_view" falls
             * back to BROWSER.
             */
            fun getByItemName(itemName: String?): ActionType {
                return ActionType.values().firstOrNull { it.itemName == itemName } ?: BROWSER
            }
        }
    }

    data class Suggestion(
        val leftIcon: String,
        val text: Element
    )
}
