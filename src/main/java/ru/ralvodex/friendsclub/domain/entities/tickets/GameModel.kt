/*
 * Immutable description of a game, with its required URL, optional landscape and close URLs,
 * orientation, and action type. ActionType turns a raw item name into WEBVIEW or EXTERNAL_LINK.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

data class GameModel(
    val id: String,
    val isAllowed: Boolean,
    val url: String,
    val landscapeUrl: String?,
    val closeUrl: String?,
    val name: String,
    val previewImageUrl: String?,
    val orientation: GameModelOrientation,
    val actionType: ActionType
) {
    enum class ActionType(val itemName: String) {
        WEBVIEW("webview"),
        EXTERNAL_LINK("external_link");

        companion object {
            // Unknown or missing item names fall back to an external link
            fun getByItemName(itemName: String?): ActionType {
                // The match is exact and case-sensitive, so "WEBVIEW" or null also yields
                // EXTERNAL_LINK.
                return values().firstOrNull { itemName == it.itemName } ?: EXTERNAL_LINK
            }
        }
    }
}
