/*
 * Wraps a list of bonus history entries under the key value. With no name annotations, each JSON
 * key must match its property name as written, capitals included.
 */
package ru.ralvodex.friendsclub.data.network.models.history

import org.threeten.bp.LocalDate

class BonusesHistoryResponseNM(
    val value: List<BonusNM>?
) {

    /**
     * Every field is nullable, so an absent key leaves null. Debet and Credit stay strings, and
     * the two dates need a LocalDate adapter.
     */
    data class BonusNM(
        val Id: String?,
        val CreatedDate: LocalDate?,
        val ActualStart: LocalDate?,
        val Debet: String?,
        val Credit: String?,
        val ChequeId: String?,
        val CampaignName: String?,
        val PartnerId: String?
    )
}
