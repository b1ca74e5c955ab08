/*
 * Partner list response; the list and each partner's fields may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.partners

data class AllPartnersResponseNM(
    val value: List<PartnerNM>?
) {
    data class PartnerNM(
        val Id: String?,
        val Name: String?
    )
}
