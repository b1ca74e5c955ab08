/*
 * Holds one profile with every field nullable; BirthDate is a threetenbp LocalDate with no time or
 * zone, and ActiveBalance stays a string.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

import org.threeten.bp.LocalDate

data class GetProfileResponseNM(
    val Id: String?,
    val FirstName: String?,
    val LastName: String?,
    val BirthDate: LocalDate?,
    val GenderCode: Int?,
    val MobilePhone: String?,
    val EmailAddress: String?,
    val ActiveBalance: String?,
    val LevelName: String?,
    val LevelExternalId: String?,
    val AllowEReciept: Boolean?
)
