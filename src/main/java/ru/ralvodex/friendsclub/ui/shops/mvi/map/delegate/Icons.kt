/*
 * Maps a few known partner names to a plain and a selected marker drawable and exposes one icon
 * cache for each variant.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import android.content.Context

import ru.ralvodex.friendsclub.R

class Icons(val context: Context) {

    /**
     * Index 0 of each list is the plain icon and index 1 the selected one; both caches below rely
     * on that order.
     */
    private val partnerIcons = mapOf(
        "SPAR" to listOf(
            R.drawable.ic_spar,
            R.drawable.ic_spar_selected
        ),
        "Семья" to listOf(
            R.drawable.ic_semya,
            R.drawable.ic_semya_selected
        ),
        "Победа" to listOf(
            R.drawable.ic_pobeda,
            R.drawable.ic_pobeda_selected
        )
    )

    val markerIconCache: CacheIcons = object: CacheIcons(context) {
        override fun getIconResId(name: String): Int {
            // Names not in the map fall back to the SPAR icon, and the selected cache below does
            // the same.
            return partnerIcons[name]?.get(0) ?: R.drawable.ic_spar
        }
    }

    val markerIconSelectedCache: CacheIcons = object: CacheIcons(context) {
        override fun getIconResId(name: String): Int {
            return partnerIcons[name]?.get(1) ?: R.drawable.ic_spar_selected
        }
    }
}
