/*
 * Holds one member's profile as an immutable data class. It carries identity and contact fields, a
 * VIP flag, the active balance and level-progress figures, and a nested enum that maps level item
 * names to constants.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class ProfileInfo(
    val Id: String,
    val LastName: String?,
    val FirstName: String?,
    val GenderCode: Int?,
    val BirthDate: String?,
    val EmailAddress: String?,
    val MobilePhone: String?,
    val VIP: Boolean,
    val ActiveBalance: Float,
    val LevelExternalId: LevelExternal?,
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
    val Summ: Float = 0f
) {

    enum class LevelExternal(val itemName: String) {
        BUDDY("buddy"),
        FRIEND("friend"),
        BESTFRIEND("bestfriend"),
        PREMIUM("kdpremium");

        companion object {
            fun getByItemName(itemName: String?): LevelExternal {
                // Matching is exact and case-sensitive, so a null, unknown or differently cased
                // name such as "Friend" falls back to BUDDY instead of failing.
                return values().find { itemName == it.itemName } ?: BUDDY
            }
        }
    }
}
