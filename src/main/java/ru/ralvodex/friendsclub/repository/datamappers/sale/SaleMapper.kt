/*
 * Converts sale campaigns from network answers into database rows, and from rows into domain
 * objects. It also maps stored campaign sets and backdrops. List fields are joined into strings
 * when stored and split again when read, so the separators in toSaleDB must agree with the splits
 * in toSale and toSalesSet. Nullable stored fields get defaults when read, and campaign type codes
 * are translated through the private constants at the end.
 */
package ru.ralvodex.friendsclub.repository.datamappers.sale

import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.network.models.sale.PartnerNM
import ru.ralvodex.friendsclub.data.network.models.sale.SaleNM
import ru.ralvodex.friendsclub.data.network.models.sale.personal.BackdropParamsNM
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet

/**
 * Takes the first parameter whose name matches and resolves its type with
 * Backdrop.TextType.getByItemName. If no name matches, or text_color or value is null, the !!
 * operators throw NullPointerException.
 */
internal fun findBackdropElement(name: String, params: List<BackdropParamsNM>): Backdrop.Element {
    val element = params.find { it.name == name }
    return Backdrop.Element(
        type = Backdrop.TextType.getByItemName(element!!.type),
        textColor = element!!.text_color!!,
        value = element!!.value!!
    )
}

/**
 * Uses the same first-match lookup as findBackdropElement but returns only the value, and it
 * throws in the same missing or null cases.
 */
internal fun findBackdropValue(name: String, params: List<BackdropParamsNM>): String {
    val element = params.find { it.name == name }
    return element!!.value!!
}

/**
 * Id, CampaignStart and CampaignEnd must be non-null or this throws. Partner ids and names use the
 * default ", " separator of joinToString, so ids 5 and 7 become "5, 7". Categories use "," to
 * match the split in toSale. Null flags become false.
 */
internal fun SaleNM.toSaleDB(): SaleDB = SaleDB(
    Id = Id!!,
    Priority = Priority,
    PartnerId = Partners?.joinToString(transform = PartnerNM::Id),
    PartnerName = Partners?.joinToString(transform = PartnerNM::Name),
    Name = Name,
    IsActive = IsActive,
    ActualStart = CampaignStart!!.toLocalDate(),
    ActualEnd = CampaignEnd!!.toLocalDate(),
    Description = Description,
    LogoUrl = LogoUrl,
    RuleHtml = RuleHtml,
    LocationHtml = LocationHtml,
    CampaignType = CampaignType,
    IconUrlApp = IconUrlApp,
    IsFavourite = IsFavourite ?: false,
    Categories = Category?.joinToString(separator = ","),
    Action = Action,
    ActionType = ActionType,
    ButtonName = ButtonName,
    IsPersonal = IsPersonal ?: false,
    ShowBySetOnly = ShowBySetOnly ?: false,
    Attention = Attention
)

/**
 * Null dates fall back to LocalDate.MIN, and null text and priority fall back to "" and 0.
 * actionType is Default unless buttonName and action are both non-blank and actionType equals a
 * constant's name exactly.
 */
internal fun SaleDB.toSale(): Sale = Sale(
    id = Id,
    imgUrl = LogoUrl,
    startDate = ActualStart ?: LocalDate.MIN,
    endDate = ActualEnd ?: LocalDate.MIN,
    title = Name ?: "",
    description = Description ?: "",
    rules = RuleHtml,
    partners = PartnerName,
    type = when (CampaignType) {
        // Any CampaignType with no matching constant, such as 4 or 5, leaves the type null.
        CAMPAIGN_TYPE_BONUS -> Sale.Type.Bonus
        CAMPAIGN_TYPE_DISCOUNT -> Sale.Type.Discount
        CAMPAIGN_TYPE_HYBRID -> Sale.Type.Hybrid
        CAMPAIGN_TYPE_FEATURED -> Sale.Type.Featured
        CAMPAIGN_TYPE_PRESENT -> Sale.Type.Present
        CAMPAIGN_TYPE_ACTION_BONUSES -> Sale.Type.ActionBonus
        CAMPAIGN_TYPE_DELIVERY -> Sale.Type.Delivery
        else -> null
    },
    detailsImageUrl = IconUrlApp,
    priority = Priority ?: 0L,
    isFavourite = IsFavourite,
    categories = Categories
        ?.split(",")
        ?.map { Category(name = it) }
        ?: emptyList(),
    actionType = if (ButtonName.isNullOrBlank() or Action.isNullOrBlank())
        Sale.ActionTypes.Default
    else
        Sale.ActionTypes.values().find { it.name == ActionType } ?: Sale.ActionTypes.Default,
    action = Action,
    buttonName = ButtonName,
    isPersonal = IsPersonal,
    showBySetOnly = ShowBySetOnly,
    attention = Attention
)

/**
 * These are the codes compared in toSale, and changing a value moves that campaign to a different
 * Sale.Type or to null.
 */
private const val CAMPAIGN_TYPE_BONUS: Int = 1
private const val CAMPAIGN_TYPE_DISCOUNT: Int = 2
private const val CAMPAIGN_TYPE_HYBRID: Int = 3
private const val CAMPAIGN_TYPE_FEATURED: Int = 6
private const val CAMPAIGN_TYPE_PRESENT: Int = 7
private const val CAMPAIGN_TYPE_ACTION_BONUSES: Int = 8
private const val CAMPAIGN_TYPE_DELIVERY: Int = 9

/**
 * Stored campaign and partner lists are split on ",", null lists become empty and null text
 * becomes "". Id and priority pass through unchanged.
 */
internal fun SetDB.toSalesSet(): SalesSet = SalesSet(
    id = Id,
    priority = Priority,
    campaigns = Campaigns?.split(",") ?: emptyList(),
    partners = Partners?.split(",") ?: emptyList(),
    name = Name ?: "",
    logoUrl = LogoUrl ?: "",
    logoUrlBanner = LogoUrlBanner ?: "",
    logoUrlSet = LogoUrlSet ?: "",
    description = Description ?: "",
)

/**
 * Field-for-field copies between a backdrop and its stored row.
 */
internal fun Backdrop.toBackdropDB(): BackdropDB =
    BackdropDB(id, type, style, header, headerBackground, label, description, suggestion, button)

/**
 * Both backdrop mappers pass their arguments by position, so Backdrop and BackdropDB must keep the
 * same parameter order.
 */
internal fun BackdropDB.toBackdrop(): Backdrop =
    Backdrop(id, type, style, header, headerBackground, label, description, suggestion, button)
