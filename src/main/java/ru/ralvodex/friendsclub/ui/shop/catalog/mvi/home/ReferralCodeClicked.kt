/*
 * Action carrying the referral code string that was clicked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

data class ReferralCodeClicked(val code: String): ScreenAction()
