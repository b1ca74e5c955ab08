package ru.ralvodex.friendsclub.repository.profile

import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

/**
 * Nullable server fields that the row needs as non-null fall back to an empty string or to zero.
 */
internal fun MiddlewareProfileStatusInfoNM.toProfileInfoDB(): ProfileInfoDB {
    return ProfileInfoDB(
        id = ID ?: "",
        activeBalance = activeBalance.toFloatOrNull() ?: 0f,
        birthDate = birthDate,
        currentLevelId = currentLevelId ?: "",
        currentLevelName = currentLevelName ?: "",
        emailAddress = emailAddress,
        firstName = firstName,
        genderCode = genderCode,
        lastName = lastName,
        currentLevelLogourl = currentLevelLogourl ?: "",
        mobilePhone = mobilePhone,
        nextLevelName = nextLevelName,
        VIP = if (VIP == true) 1 else 0,
        levelExternalId = levelExternalId,
        lastLevelAccumulation = lastLevelAccumulation,
        lastLevelName = lastLevelName,
        secondLevelAccumulation = secondLevelAccumulation,
        secondLevelName = secondLevelName,
        firstLevelAccumulation = firstLevelAccumulation ?: 0f,
        firstLevelName = firstLevelName ?: "",
        currentToNextLevelAccumulation = currentToNextLevelAccumulation,
        summ = summ ?: 0f
    )
}

/**
 * This reverses the VIP encoding, so only 1 reads back as true.
 */
fun ProfileInfoDB.toProfileInfo() = ProfileInfo(
    id = id,
    emailAddress = emailAddress,
    firstName = firstName,
    genderCode = genderCode,
    lastName = lastName,
    mobilePhone = mobilePhone,
    birthDate = birthDate,
    vip = VIP == 1,
    activeBalance = activeBalance,
    levelExternal = ProfileInfo.LevelExternal.getByItemName(levelExternalId),
    currentLevelId = currentLevelId,
    currentLevelName = currentLevelName,
    currentLevelLogourl = currentLevelLogourl,
    nextLevelName = nextLevelName,
    currentToNextLevelAccumulation = currentToNextLevelAccumulation,
    summ = summ,
    firstLevelName = firstLevelName,
    firstLevelAccumulation = firstLevelAccumulation,
    secondLevelName = secondLevelName,
    secondLevelAccumulation = secondLevelAccumulation,
    lastLevelName = lastLevelName,
    lastLevelAccumulation = lastLevelAccumulation
)
