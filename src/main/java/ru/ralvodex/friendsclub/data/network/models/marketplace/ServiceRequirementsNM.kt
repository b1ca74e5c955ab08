/*
 * Groups four optional requirement values, all kept as strings rather than numbers.
 */
package ru.ralvodex.friendsclub.data.network.models.marketplace

data class ServiceRequirementsNM (
    val minimal_delivery_time: String?,
    val minimal_delivery_price: String?,
    val minimal_price: String?,
    val max_weight: String?
)
