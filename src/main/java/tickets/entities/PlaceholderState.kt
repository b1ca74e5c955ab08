/*
 * Models an empty or error placeholder, both sharing a title and an optional description.
 */
package tickets.entities

sealed class PlaceholderState {
    abstract val title: String
    abstract val description: String?

    abstract override fun hashCode(): Int

    data class Empty(
        override val title: String,
        override val description: String?,
        val buttonTitle: String?
    ) : PlaceholderState()

    /**
     * Unlike Empty, an error state always carries a button title.
     */
    data class Error(
        override val title: String,
        override val description: String?,
        val buttonTitle: String
    ) : PlaceholderState()
}
