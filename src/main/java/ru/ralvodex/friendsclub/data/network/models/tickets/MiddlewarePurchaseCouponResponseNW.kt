/*
 * Holds the purchase outcome as a non-null Boolean Status, unlike the String status model.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

data class MiddlewarePurchaseCouponResponseNW(
    val Status: Boolean
)
