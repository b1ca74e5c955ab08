/*
 * Holds a device token, an integer points amount and a points_assigned string.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewarePointsRequestNM(
    val device_token: String,
    val points: Int,
    val points_assigned: String
)
