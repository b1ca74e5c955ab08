/*
 * Carries an integer points count together with its assignment value as a string.
 */
package ru.ralvodex.friendsclub.domain.entities.middleware

data class MiddlewarePoints(
    val points: Int,
    val pointsAssigned: String,
)
