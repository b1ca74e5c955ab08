/*
 * Pairs a requirement name and value with a logo URL, all nullable.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.marketplace

data class ServiceRequirementsWithLogo(
    val name: String?,
    val value: String?,
    val logoUrl: String?
)
