/*
 * Holds a status, its description and an integer progress value.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

data class Progress(
    val status: String,
    val statusDescription: String,
    val progress: Int
)
