/*
 * Carries a profile's status as received over the network: personal details, current and next
 * level with accumulation progress, three level thresholds and the balance.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

/**
 * Most fields default to null, but VIP defaults to false, FirstLevelName to "",
 * FirstLevelAccumulation and Summ to 0f, and ActiveBalance is non-null with an empty default.
 */
data class MiddlewareProfileStatusInfoNM(
    val ID: String? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val GenderCode: Int? = null,
    val BirthDate: String? = null,
    val EmailAddress: String? = null,
    val MobilePhone: String? = null,
    val CurrentLevelId: String? = null,
    val CurrentLevelLogourl: String? = null,
    val CurrentLevelName: String? = null,
    val NextLevelName: String? = null,
    val CurrentToNextLevelAccumulation: Float? = null,
    val VIP : Boolean? = false,
    val ActiveBalance: String = "",
    val LevelExternalId: String? = null,
    val FirstLevelName: String? = "",
    val FirstLevelAccumulation: Float? = 0f,
    val SecondLevelName: String? = null,
    val SecondLevelAccumulation: Float? = null,
    val LastLevelName: String? = null,
    val LastLevelAccumulation: Float? = null,
    val Summ: Float? = 0f
)
