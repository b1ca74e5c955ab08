/*
 * Pairs an update-check state with optional text that may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.update

data class CheckUpdateResponse(
    val state: CheckUpdateState,
    val text: String?
)
