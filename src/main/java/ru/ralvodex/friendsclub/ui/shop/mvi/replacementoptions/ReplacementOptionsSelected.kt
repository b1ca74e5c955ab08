/*
 * Carries the selected replacement option type as an Action, with value equality on type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal class ReplacementOptionsSelected(val type: String) : Action() {
    override fun toString() = "ReplacementOptionsSelected(type=$type)"

    /**
     * The hash depends only on type, matching equals, so equal actions hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplacementOptionsSelected) return false

        if (type != other.type) return false

        return true
    }
}
