/*
 * Screen action carrying a new history Filter; equality, hashing and text form depend only on that
 * filter, so two actions with equal filters compare equal and hash alike.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter

class UpdateFilter(val filter: Filter) : ScreenAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateFilter) return false

        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun toString(): String {
        return "UpdateFilter(filter=$filter)"
    }

}
