/*
 * Parcelable holder of optional flat, entrance and floor strings, so it can be passed in Android
 * Bundles and Intents.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HouseZone (
        val flat: String?,
        val entrance: String?,
        val floor: String?
) : Parcelable {
        companion object {
                /**
                 * Shared instance with all three fields null.
                 */
                val EMPTY = HouseZone(null, null, null)
        }
}
