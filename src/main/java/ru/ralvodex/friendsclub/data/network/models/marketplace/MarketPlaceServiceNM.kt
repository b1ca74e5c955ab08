/*
 * Describes one marketplace service: only service_id is required, while every other field,
 * including both forms of requirements, may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.marketplace

data class MarketPlaceServiceNM(
    val service_id: String,
    val logo_url: String?,
    val bg_url: String?,
    val service_name: String?,
    val service_description: String?,
    val service_requirements: ServiceRequirementsNM?,
    val service_requirments_with_logo : List<ServiceRequirementsWithLogoNM>?
)
