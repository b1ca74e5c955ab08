/*
 * Models one sale as read from the network. Every field except Priority may be null, and the dates
 * are threetenbp LocalDateTime values without a zone.
 */
package ru.ralvodex.friendsclub.data.network.models.sale

import org.threeten.bp.LocalDateTime

data class SaleNM(
    val Id: String?,
    val Partners: List<PartnerNM>?,
    val Priority: Long,
    val Name: String?,
    val IsActive: Boolean?,
    val CampaignStart: LocalDateTime?,
    val CampaignEnd: LocalDateTime?,
    val DisplayFrom: LocalDateTime?,
    val Description: String?,
    val LogoUrl: String?,
    val LogoUrlBanner: String?,
    val LogoUrlSet: String?,
    val RuleHtml: String?,
    val LocationHtml: String?,
    val CampaignType: Int?,
    val IconUrlApp: String?,
    val Category: List<String>?,
    val Action: String?,
    val ActionType: String?,
    val ButtonName: String?,
    val IsFavourite: Boolean?,
    val IsPersonal: Boolean?,
    val ShowBySetOnly: Boolean?,
    val Attention: String?
) {
    /**
     * True only when Id, CampaignStart and CampaignEnd are non-null and Description holds a
     * non-whitespace character. A Description of "  " therefore gives false.
     */
    val hasRequiredFields: Boolean
        get() = Id != null && CampaignStart != null && CampaignEnd != null && Description != null && !Description.isBlank()
}
