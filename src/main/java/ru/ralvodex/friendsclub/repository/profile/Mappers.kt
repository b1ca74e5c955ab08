package ru.ralvodex.friendsclub.repository.profile

import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

/**
 * Nullable server fields that the row needs as non-null fall back to an empty string or to zero.
 */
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

/**
 * This reverses the VIP encoding, so only 1 reads back as true.
 */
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
