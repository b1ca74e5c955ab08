/*
 * Carries one ad as received; only id is non-null, and image_url keeps its wire-style name.
 */
package ru.ralvodex.friendsclub.data.network.models.ads

data class AdNM(val id: Long,
                val title: String?,
                val description: String?,
                val image_url: String?)
