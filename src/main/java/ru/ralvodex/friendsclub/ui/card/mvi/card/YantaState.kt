package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * Every variant must supply buttonTitle, so the label exists while loading as well as with
 * content.
 */
sealed class YantaState {
    abstract val buttonTitle: String

    data class Loading(
        override val buttonTitle: String
    ) : YantaState()

    data class Content(
        override val buttonTitle: String,
        val buttonAllContent: String,
        val items: List<Item>
    ) : YantaState() {
        data class Item(
            val id: Int,
            val sourceImg: String?,
            val source: String,
            val time: String,
            val content: String,
            val url: String?
        )
    }
}
