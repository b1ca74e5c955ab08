/*
 * Pairs a campaign_id string with two integer fields, action and type.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareSetFavouriteNM(
    val campaign_id: String,
    val action: Int,
    val type: Int
)
