/*
 * A screen action carrying a banner id. Two instances are equal exactly when their ids match, and
 * the hash is the Long id's hash.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

class BannerClicked(val bannerId: Long) : ScreenAction() {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BannerClicked -> false
            else -> {
                this.bannerId == other.bannerId
            }
        }
    }

    override fun hashCode(): Int {
        return this.bannerId.hashCode()
    }

    override fun toString(): String {
        return "BannerClicked(id=$bannerId)"
    }
}
