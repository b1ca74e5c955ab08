/*
 * An Action carrying a minimal package flag. Two instances are equal exactly when the flags match.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal class UpdateMinimalPackageValue(val minimalPackage: Boolean) : Action() {
    override fun toString() = "UpdateMinimalPackageValue(minimalPackage=$minimalPackage)"

    override fun hashCode(): Int {
        var result = minimalPackage.hashCode()
        return result
    }

    /**
     * Both the identity shortcut and the type check run before the flag is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateMinimalPackageValue) return false

        if (minimalPackage != other.minimalPackage) return false

        return true
    }
}
