/*
 * Two singleton window sizes; equality is by identity, and hashCode maps SMALL to 1 and MEDIUM to
 * 2.
 */
package ru.ralvodex.friendsclub.ui.core.common.entities

sealed class WindowType {

    object SMALL: WindowType()

    object MEDIUM: WindowType()

    override fun hashCode(): Int {
        return when (this) {
            SMALL -> 1
            MEDIUM -> 2
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

}
