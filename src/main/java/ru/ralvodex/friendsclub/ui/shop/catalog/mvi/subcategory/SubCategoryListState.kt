/*
 * Screen action that wraps a generic LCE state and defines equality by that state alone.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.base.domain.entities.LceStateGeneric

class SubCategoryListState(
    val state: LceStateGeneric<*, *>
) : ScreenAction() {

    override fun toString(): String {
        return "SubCategoryListState(state=$state)"
    }

    /**
     * Two instances are equal when their wrapped states are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubCategoryListState) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

}
