package information.entities

import ru.ralvodex.friendsclub.domain.entities.wallet.Faq

/**
 * One FAQ entry as the information screen shows it. Colours stay strings; the view parses them.
 */
data class FaqUi(
    val id: Int,
    val isExpanded: Boolean,
    val header: TextField,
    val description: TextField,
    val footer: Button?
) {
    data class TextField(
        val text: String,
        val type: Type,
        val color: String
    )

    data class Button(
        val text: String,
        val textColor: String,
        val backgroundColor: String,
        val action: Pair<Faq.ActionType, String>
    )

    /**
     * TITLE fields are drawn medium, TEXT fields regular.
     */
    enum class Type {
        REGULAR,
        MEDIUM
    }
}

/**
 * Throws IllegalArgumentException for a field of the BUTTON type, which has no text style.
 */
fun Faq.TextField.toTextFieldUi(): FaqUi.TextField = FaqUi.TextField(
    text = value,
    type = when (type) {
        Faq.Type.TITLE -> FaqUi.Type.MEDIUM
        Faq.Type.TEXT -> FaqUi.Type.REGULAR
        Faq.Type.BUTTON -> throw IllegalArgumentException("A text field can't be of type $type")
    },
    color = textColor
)

/**
 * Throws IllegalArgumentException when the footer is not of the BUTTON type.
 */
fun Faq.Button.toButtonUi(): FaqUi.Button {
    require(type == Faq.Type.BUTTON) { "A footer must be of type ${Faq.Type.BUTTON}, not $type" }
    return FaqUi.Button(
        text = value,
        textColor = textColor,
        backgroundColor = backgroundColor,
        action = action
    )
}
