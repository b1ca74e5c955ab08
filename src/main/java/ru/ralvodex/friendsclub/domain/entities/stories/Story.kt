/*
 * Models a story as an immutable set of slides, each carrying optional text, colours, a progress
 * bar style and a button whose action has a typed kind and a value. Nested enums turn raw name
 * strings into constants, falling back to a default so lookup never fails on unknown names.
 * Story.EMPTY serves as a placeholder that the isEmpty extension recognises.
 */
package ru.ralvodex.friendsclub.domain.entities.stories

data class Story(
    val id: Int?,
    val type: String?,
    val isShown: Boolean?,
    val slides: List<Slide>?,
    val isRequired: Boolean,
    val prevStoryId: Int?,
    val nextStoryId: Int?
) {
    companion object {
        /**
         * As data class equality is by value, any Story built with these same arguments equals
         * EMPTY.
         */
        val EMPTY = Story(null, null, null, null, false, null, null)
    }
    data class Slide(
        val id: Int?,
        val name: String?,
        val duration: Long?,
        val titleStory: TextStory?,
        val descriptionStory: TextStory?,
        val button: ButtonStory?,
        val background: String?,
        val progress: ProgressStory?,
        val closeColor: String?
    ) {
        data class TextStory(
            val type: TextType,
            val value: String?,
            val color: String?
        ) {
            enum class TextType(val itemName: String) {

                TEXT("text"),
                HEADER("header");

                companion object {
                    /**
                     * Compares itemName with each constant's name in declaration order; null or
                     * unknown input such as "quote" yields TEXT instead of throwing, unlike
                     * valueOf.
                     */
                    fun getByItemName(itemName: String?): TextType {
                        values().forEach {
                            if (itemName == it.itemName) return it
                        }

                        return TEXT
                    }
                }
            }
        }

        data class ButtonStory(
            val value: String?,
            val backgroundColor: String?,
            val textColor: String?,
            val action: Action
        ) {
            enum class ActionType(val itemName: String) {
                DEEPLINK("deep_link"),
                WEB_VIEW("webview"),
                EXTERNAL_LINK("external_link");

                companion object {
                    /**
                     * Same lookup as TextType: "webview" gives WEB_VIEW, while null or
                     * unrecognised names become EXTERNAL_LINK.
                     */
                    fun getByItemName(itemName: String?): ActionType {
                        values().forEach {
                            if (itemName == it.itemName) return it
                        }

                        return EXTERNAL_LINK
                    }
                }
            }
        }

        data class ProgressStory(
            val backgroundColor: String?,
            val progressColor: String?
        )

        data class Action(
            val type: ButtonStory.ActionType,
            val value: String?
        )
    }
}

// A story without id, type and slides counts as empty, like Story.EMPTY
fun Story.isEmpty(): Boolean = id == null && type == null && slides == null
