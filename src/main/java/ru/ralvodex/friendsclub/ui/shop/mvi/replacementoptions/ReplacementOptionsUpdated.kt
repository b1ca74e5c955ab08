/*
 * Wraps an LceStateGeneric of a replacement-option list as an Action. Equality and hash both rest
 * on state alone.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption

internal class ReplacementOptionsUpdated(val state: LceStateGeneric<List<ReplacementOption>, String>) : Action() {
    override fun toString() = "ReplacementOptionsUpdated(state=$state)"

    override fun hashCode(): Int {
        var result = state.hashCode()
        return result
    }

    /**
     * Delegates to state's equals, so it is only as strict as LceStateGeneric's own equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplacementOptionsUpdated) return false

        if (state != other.state) return false

        return true
    }
}
