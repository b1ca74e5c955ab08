/*
 * Describes one sale as a Room table row keyed by Id, with partner, date, display and rule fields,
 * most of them nullable. A companion sentinel with a blank Id stands for a missing sale, and
 * isInvalid tests for it.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * IsFavourite is the only var, so a loaded row's favourite flag can be changed in place.
 * IsPersonal and ShowBySetOnly are the only non-null flags without defaults, so every constructor
 * call must supply them.
 */
@Entity
data class SaleDB(

    @PrimaryKey
    val Id: String,
    val Priority: Long?,
    val PartnerId: String?,
    val PartnerName: String?,
    val Name: String?,
    val IsActive: Boolean?,
    val ActualStart: LocalDate?,
    val ActualEnd: LocalDate?,
    val Description: String?,
    val LogoUrl: String?,
    val RuleHtml: String?,
    val LocationHtml: String?,
    val CampaignType: Int?,
    val IconUrlApp: String?,
    var IsFavourite: Boolean = false,
    val Categories: String?,
    val Action: String?,
    val ActionType: String?,
    val ButtonName: String?,
    val IsPersonal: Boolean,
    val ShowBySetOnly: Boolean,
    val Attention: String?
) {

    /**
     * Looks only at Id: any blank Id, such as INVALID's, makes the sale invalid whatever the other
     * fields hold.
     */
    fun isInvalid() = this.Id.isBlank()

    companion object {
        val INVALID = SaleDB(
            Id = "",
            Priority = null,
            PartnerId = null,
            PartnerName = null,
            Name = null,
            IsActive = null,
            ActualStart = null,
            ActualEnd = null,
            Description = null,
            LogoUrl = null,
            RuleHtml = null,
            LocationHtml = null,
            CampaignType = null,
            IconUrlApp = null,
            IsFavourite = false,
            Categories = null,
            Action = null,
            ActionType = null,
            ButtonName = null,
            IsPersonal = false,
            ShowBySetOnly = false,
            Attention = null
        )
    }
}
