/*
 * Stores one set as a Room row keyed by Id; Campaigns and Partners each sit in one text column,
 * and Priority defaults to 0.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SetDB(

    @PrimaryKey
    val Id: String,
    val Priority: Long = 0L,
    val Campaigns: String?,
    val Partners: String?,
    val Name: String?,
    val LogoUrl: String?,
    val LogoUrlBanner: String?,
    val LogoUrlSet: String?,
    val Description: String?
)
