/*
 * Holds two server notices, either of which may be null: a bad-server message and a bad-time
 * message.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class MessageServer(
        val badServer: BadServer?,
        val badTime: BadTime?
) {
    data class BadServer(
            val title: String,
            val description: String
    )

    /**
     * Only the title may be missing; the text and button label are required.
     */
    data class BadTime(
            val title: String?,
            val text: String,
            val button: String
    )
}
