/*
 * Holds a title and a biometric Message as one value, with equality and hash code built from both
 * fields so that states with the same content compare equal.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate

import ru.ralvodex.friendsclub.domain.entities.biometric.Message

class MessageState(
        val title: CharSequence,
        val message: Message
) {
    companion object {
        /**
         * Default state with a blank title and Message.NoMessage.
         */
        val EMPTY = MessageState(title = "", message = Message.NoMessage)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageState) return false

        if (message != other.message) return false
        // CharSequence equality depends on the runtime type, so a String and a styled text with
        // the same characters may not be equal.
        return title == other.title
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageState(message=$message, title=$title)"
    }

}
