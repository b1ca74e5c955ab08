/*
 * Describes a named, titled sequence of numbered steps, where each step may offer a button whose
 * action pairs a type with a string value.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class RegistrationProgress(
    val name: String?,
    val title: String?,
    val steps: List<Step>
) {
    data class Step(
        val number: Int,
        val isFinished: Boolean,
        val description: String?,
        val button: Button?
    )

    data class Button(
        val text: String?,
        val action: Action?
    )

    data class Action(
        val type: ActionType?,
        val value: String?
    )

    enum class ActionType(val itemName: String) {
        DEEPLINK("deeplink"),
        WEB_VIEW("webview"),
        BACKDROP("backdrop"),
        BROWSER("browser"),
        DISABLE("disable");

        companion object {
            /**
             * Matching is exact and case-sensitive, so null or unmatched names such as "WebView"
             * fall back to BROWSER.
             */
            fun getByItemName(itemName: String?): ActionType =
                values().firstOrNull { it.itemName == itemName } ?: BROWSER
        }
    }
}
