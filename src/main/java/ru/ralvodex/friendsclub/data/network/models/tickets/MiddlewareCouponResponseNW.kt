/*
 * Holds one non-null status as text under the capitalized property name Status.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

data class MiddlewareCouponResponseNW(
    val Status: String
)
