/*
 * A screen action carrying an ad load state with any type arguments. Two instances are equal when
 * their states are equal, and the hash comes from the state alone.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceStateGeneric

class AdState(val state: LceStateGeneric<*, *>): ScreenAction() {
    override fun toString(): String {
        return "AdState(state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AdState -> false
            else -> this.state == other.state
        }
    }

    override fun hashCode(): Int {
        return this.state.hashCode()
    }
}
