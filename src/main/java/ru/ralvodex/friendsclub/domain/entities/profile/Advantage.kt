/*
 * Describes one named block of advantages: a title, a description and its items, each with an id,
 * a number and an optional icon URL, title and text.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class Advantage(
    val name: String,
    val title: String,
    val description: String,
    val advantages: List<AdvantageItem>
) {
    companion object {
        const val PARAM_POSITION_FOOTER = "footer"
        const val PARAM_POSITION_HEADER = "header"
        const val PARAM_POSITION_LEFT_ICON = "left_icon"
    }

    data class AdvantageItem(
        val id: Int,
        val number: Int,
        val iconUrl: String?,
        val title: String?,
        val text: String?
    )
}
