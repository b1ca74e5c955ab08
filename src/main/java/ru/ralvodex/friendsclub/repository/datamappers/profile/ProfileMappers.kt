/*
 * Maps the profile response, whose fields have capitalised names, into the domain Profile.
 */
package ru.ralvodex.friendsclub.repository.datamappers.profile

import ru.ralvodex.friendsclub.data.network.models.profile.GetProfileResponseNM
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.datamappers.requireField

/**
 * MobilePhone and ActiveBalance go through requireField. The discount lookup uses the raw
 * LevelExternalId, not the "buddy" default.
 */
fun GetProfileResponseNM.toProfile(): Profile = Profile(
        id = Id,
        firstName = FirstName,
        secondName = LastName,
        birthday = BirthDate,
        gender = when (GenderCode) {
            // Null and 0 both mean no gender. Any other code but 1 or 2, such as 3, throws and
            // fails the whole mapping.
            null, 0 -> null
            1 -> Gender.Male
            2 -> Gender.Female
            else -> throw IllegalArgumentException(
                    "Unknown gender: $GenderCode")
        },
        email = EmailAddress,
        status = LevelName?: "Приятель",
        phone = MobilePhone.requireField("MobilePhone"),
        balance = ActiveBalance.requireField("ActiveBalance"),
        discount = Profile.StatusDiscounts.values().find { it.status == LevelExternalId }?.discount,
        levelExternalId = LevelExternalId?: "buddy",
        allowPelmeDor = AllowEReciept?: false
)
