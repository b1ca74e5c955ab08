/*
 * Wraps a non-null list of MiddlewareFuturePurchaseListNM entries under the goods field.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewarePurchaseUpdateNM(
    val goods: List<MiddlewareFuturePurchaseListNM>
)
