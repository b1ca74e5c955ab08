/*
 * Holds a marketplace service's delivery and price limits, each as nullable text.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.marketplace

data class ServiceRequirements(
    val minimalDeliveryTime: String?,
    val minimalDeliveryPrice: String?,
    val minimalPrice: String?,
    val maxWeight: String?
)
