/*
 * Groups monthly and overall discount, bonus and benefit amounts as floats, each defaulting to
 * zero.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class ProfileBenefits(
    val MonthBenefit: Float = 0F,
    val MonthDiscount: Float = 0F,
    val MonthBonus: Float = 0F,

    val TotalDiscount: Float = 0F,
    val TotalBonus: Float = 0F,
    val TotalBenefit: Float = 0F
)
