package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity for storing profile information
 */
@Entity
data class ProfileInfoDB(
    @PrimaryKey
    val Id: String,
    val LastName: String?,
    val FirstName: String?,
    val GenderCode: Int?,
    val BirthDate: String?,
    val EmailAddress: String?,
    val MobilePhone: String?,
    val VIP: Int,
    val ActiveBalance: Float,
    val LevelExternalId: String?,

    val CurrentLevelId: String = "",
    val CurrentLevelLogourl: String = "",
    val CurrentLevelName: String = "",
    val NextLevelName: String? = null,
    val CurrentToNextLevelAccumulation: Float? = null,

    val FirstLevelName: String = "",
    val FirstLevelAccumulation: Float = 0f,

    val SecondLevelName: String? = null,
    val SecondLevelAccumulation: Float? = null,

    val LastLevelName: String? = null,
    val LastLevelAccumulation: Float? = null,

    val Summ: Float = 0f,
)
