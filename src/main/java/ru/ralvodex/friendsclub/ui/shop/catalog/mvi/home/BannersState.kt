/*
 * A screen action wrapping a banners load state. Equality and hashing defer to that state, so
 * wrappers of equal states compare as equal and hash alike.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceStateGeneric

class BannersState(val state: LceStateGeneric<*, *>): ScreenAction() {
    override fun toString(): String {
        return "BannersState(state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BannersState -> false
            else -> this.state == other.state
        }
    }

    override fun hashCode(): Int {
        return this.state.hashCode()
    }
}
