/*
 * Action wrapping an LceStateGeneric with any type arguments. Equality and hash follow the wrapped
 * state, so equal states give equal actions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

class ContentLoadingState(val state: LceStateGeneric<*, *>) : Action() {
    override fun toString(): String = "ContentLoadingState(state=$state)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentLoadingState) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
