/*
 * Carries a change flag with the level data before and after.
 */
package ru.ralvodex.friendsclub.domain.entities.userstate

data class UserLevelChange(
    val isChange: Boolean,
    val oldLevel: LevelData,
    val newLevel: LevelData
)
