/*
 * Room entity for one backdrop row keyed by an integer id, with text fields for type, style and
 * header background, nested Backdrop values, and an optional suggestion and button.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop

@Entity
@TypeConverters(
)
data class BackdropDB(
    @PrimaryKey val id: Int,
    val type: String,
    val style: String,
    val header: Backdrop.Element,
    val headerBackground: String,
    val label: Backdrop.Element,
    val description: Backdrop.Element,
    val suggestion: Backdrop.Suggestion?,
    val button: Backdrop.Button?)
