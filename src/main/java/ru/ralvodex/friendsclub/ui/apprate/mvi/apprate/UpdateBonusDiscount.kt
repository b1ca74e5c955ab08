package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

/**
 * Last month's bonus and discount from the rate deeplink; reduce copies both into the state.
 */
data class UpdateBonusDiscount(val lastMonthBonus: Int, val lastMonthDiscount: Int) : ScreenAction()
