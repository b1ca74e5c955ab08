/*
 * Converts profile data between layers: the middleware status reply into the database row, that
 * row into the domain ProfileInfo, the benefits reply into ProfileBenefits and the loyalty status
 * description into an Advantage. The status data goes through the row first, so server nulls
 * become row defaults (empty strings, 0f, VIP as 0 or 1) before they reach the domain. On the way
 * to the domain, VIP turns back into a Boolean and the level id string into a LevelExternal.
 */
package ru.ralvodex.friendsclub.repository.profile

import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileBenefitsNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.network.models.wallet.LoyaltyStatusDescriptionNM
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

internal fun MiddlewareProfileStatusInfoNM.toProfileInfoDB(): ProfileInfoDB {
    return ProfileInfoDB(
        Id = ID ?: "",
        ActiveBalance = ActiveBalance.toFloatOrNull() ?: 0f,
        BirthDate = BirthDate,
        CurrentLevelId = CurrentLevelId ?: "",
        CurrentLevelName = CurrentLevelName ?: "",
        EmailAddress = EmailAddress,
        FirstName = FirstName,
        GenderCode = GenderCode,
        LastName = LastName,
        CurrentLevelLogourl = CurrentLevelLogourl ?: "",
        MobilePhone = MobilePhone,
        NextLevelName = NextLevelName,
        VIP = if (VIP == true) 1 else 0,
        LevelExternalId = LevelExternalId,
        LastLevelAccumulation = LastLevelAccumulation,
        LastLevelName = LastLevelName,
        SecondLevelAccumulation = SecondLevelAccumulation,
        SecondLevelName = SecondLevelName,
        FirstLevelAccumulation = FirstLevelAccumulation ?: 0f,
        FirstLevelName = FirstLevelName ?: "",
        CurrentToNextLevelAccumulation = CurrentToNextLevelAccumulation,
        Summ = Summ ?: 0f
    )
}

fun ProfileInfoDB.toProfileInfo() = ProfileInfo(
    Id = Id,
    EmailAddress = EmailAddress,
    FirstName = FirstName,
    GenderCode = GenderCode,
    LastName = LastName,
    MobilePhone = MobilePhone,
    BirthDate = BirthDate,
    VIP = VIP == 1,
    ActiveBalance = ActiveBalance,
    LevelExternalId = ProfileInfo.LevelExternal.getByItemName(LevelExternalId),
    CurrentLevelId = CurrentLevelId,
    CurrentLevelName = CurrentLevelName,
    CurrentLevelLogourl = CurrentLevelLogourl,
    NextLevelName = NextLevelName,
    CurrentToNextLevelAccumulation = CurrentToNextLevelAccumulation,
    Summ = Summ,
    FirstLevelName = FirstLevelName,
    FirstLevelAccumulation = FirstLevelAccumulation,
    SecondLevelName = SecondLevelName,
    SecondLevelAccumulation = SecondLevelAccumulation,
    LastLevelName = LastLevelName,
    LastLevelAccumulation = LastLevelAccumulation
)

/**
 * Copies the six benefit figures across one to one, with no defaults.
 */
fun MiddlewareProfileBenefitsNM.toBenefits() = ProfileBenefits(
    MonthBenefit = MonthBenefit,
    MonthDiscount = MonthDiscount,
    MonthBonus = MonthBonus,
    TotalDiscount = TotalDiscount,
    TotalBonus = TotalBonus,
    TotalBenefit = TotalBenefit
)

/**
 * Each item's params are placed by their position: the left icon gives iconUrl, the header the
 * title and the footer the text; a missing one stays null.
 */
fun LoyaltyStatusDescriptionNM.toAdvantage(): Advantage {
    // When several params share a position, the first in list order wins, and params at any other
    // position are ignored.
    val status = data.status
    return Advantage(
        name = status.name,
        title = status.advantages.title,
        description = status.advantages.description,
        advantages = status.advantages.items.map { item ->
            Advantage.AdvantageItem(
                id = item.id,
                number = item.number,
                iconUrl = item.params.firstOrNull { it.position == Advantage.PARAM_POSITION_LEFT_ICON }?.value,
                title = item.params.firstOrNull { it.position == Advantage.PARAM_POSITION_HEADER }?.value,
                text = item.params.firstOrNull { it.position == Advantage.PARAM_POSITION_FOOTER }?.value
            )
        }
    )
}
