/*
 * Wraps a single nullable string, so callers must handle its absence.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class BlockCardResponseNM(
    val value: String?
)
