/*
 * An Action carrying whether the info dialog should be visible, with value equality on that flag.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal class ShowInfoDialog(val isVisible: Boolean) : Action() {
    override fun toString() = "ShowInfoDialog(isVisible=$isVisible)"

    /**
     * Uses the Boolean hash, so true and false give distinct hashes.
     */
    override fun hashCode(): Int {
        var result = isVisible.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowInfoDialog) return false

        if (isVisible != other.isVisible) return false

        return true
    }
}
