/*
 * Holds a level's id and name plus when it increased, as a LocalDateTime.
 */
package ru.ralvodex.friendsclub.domain.entities.middleware

import org.threeten.bp.LocalDateTime

data class MiddlewareFriendhip(
    val level_id: String,
    val level_name: String,
    val level_increased: LocalDateTime,
)
