/*
 * Describes one marketplace service, with nullable display and requirement fields, identified by a
 * fixed enum parsed from a string name.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.marketplace

data class MarketPlaceService(
    val serviceId: ServiceId,
    val logoUrl: String?,
    val bgUrl: String?,
    val serviceName: String?,
    val serviceDescription: String?,
    val serviceRequirements: ServiceRequirements?,
    val serviceRequirementsWithLogo: List<ServiceRequirementsWithLogo>?
) {
    enum class ServiceId(val serviceName: String) {
        go("go"),
        online("online"),
        unknown("unknown");

        companion object {
            /**
             * Linear, case-sensitive match on serviceName, so an input such as "Go" yields unknown
             * instead of throwing as valueOf would.
             */
            fun getIdByServiceName(serviceName: String): ServiceId {
                values().forEach {
                    if (it.serviceName == serviceName) return it
                }
                return unknown
            }
        }
    }
}
