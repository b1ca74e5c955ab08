/*
 * Room entity for one banner row; Int flag columns feed derived checks that stay out of the table.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class BannerDB(
    @PrimaryKey val id: Int,
    val name: String,
    val text: String?,
    val textColor: String?,
    val image: String?,
    val displayNumber: Int,
    val priority: Int,
    val displayNext: Int,
    val deeplinkPath: String?,
    var timesShown: Int,
    var existsOnServer: Int,
    var active: Int,
    var close: Int,
    val urlType: Int,
    val isClosable: Int,
    val displayOnMain: Boolean?
) {
    /**
     * Set once at construction, so changing timesShown later leaves it as is; timesShown 2 with
     * displayNumber 3 gives true.
     */
    @Ignore
    val canShow = timesShown < displayNumber
    @Ignore
    val isActive = active == 1
    @Ignore
    val isClose = close == 1
}
