/*
 * Carries a device token with level id, name and level_increased, all as non-null strings.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareFriendhipRequestNM(
        val device_token: String,
        val level_id: String,
        val level_name: String,
        val level_increased: String
)
