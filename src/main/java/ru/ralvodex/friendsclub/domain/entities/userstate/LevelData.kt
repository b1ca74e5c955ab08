/*
 * Pairs a level identifier string with a level name string.
 */
package ru.ralvodex.friendsclub.domain.entities.userstate

data class LevelData(val levelId: String, val levelName: String)
