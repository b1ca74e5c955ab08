/*
 * Holds a profile's monthly and total benefit, discount and bonus amounts as network-model floats,
 * with every field defaulting to zero.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class MiddlewareProfileBenefitsNM(
        val MonthBenefit: Float = 0.0f,
        val MonthDiscount: Float = 0.0f,
        val MonthBonus: Float = 0.0f,
        val TotalDiscount: Float = 0.0f,
        val TotalBonus: Float = 0.0f, 
        val TotalBenefit: Float = 0.0f
)
