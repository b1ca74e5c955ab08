/*
 * Describes one profile level, with its accumulation kept as a String rather than a number.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class ProfileLevelNM(
	val LevelId: String,
	val LevelName: String,
	val LevelAccumulation: String,
	val Logourl: String?,
	val Description: String?
)
