/*
 * Room row for one ticket, keyed by the string Id; only Id and Type are non-null, and every other
 * column may be null.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TicketDB(
  @PrimaryKey val Id: String,
  val Name: String?,
  val StatusType: Int?,
  val TicketType: Int?,
  val Type: String,
  val ActualEnd: String?,
  val Number: String?,
  val Description: String?,
  val TextColor: String?,
  val SeparateColor: String?,
  val ImageUrl: String?,
  val LogoUrl: String?
)
