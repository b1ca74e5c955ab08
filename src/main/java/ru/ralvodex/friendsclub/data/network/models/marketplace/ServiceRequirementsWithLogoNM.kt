/*
 * Holds one named requirement value with an optional logo; every field may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.marketplace

data class ServiceRequirementsWithLogoNM(
    val name: String?,
    val value: String?,
    val logo_url: String?
)
