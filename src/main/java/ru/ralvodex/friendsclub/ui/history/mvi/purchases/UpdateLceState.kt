/*
 * Screen action carrying an LceStateGeneric with any type arguments; equals and hashCode delegate
 * to that state's own equality, so two actions holding equal states compare equal and hash alike.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.base.domain.entities.LceStateGeneric

class UpdateLceState(val lceState: LceStateGeneric<*, *>) : ScreenAction() {

    override fun toString(): String {
        return "UpdateLceState(lceState=$lceState)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateLceState) return false

        if (lceState != other.lceState) return false

        return true
    }

    override fun hashCode(): Int {
        return lceState.hashCode()
    }

}
