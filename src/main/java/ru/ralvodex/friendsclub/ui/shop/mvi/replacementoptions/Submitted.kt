/*
 * An Action wrapping an LceStateGeneric with Boolean as its first type argument. Two instances are
 * equal when their states are equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal class Submitted(val state: LceStateGeneric<Boolean, String>) : Action() {
    override fun toString() = "Submitted(state=$state)"

    /**
     * The hash equals the state's hash, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Submitted) return false

        if (state != other.state) return false

        return true
    }
}
