/*
 * Action carrying the referral link string to share.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

data class ReferralShareClicked(val link: String): ScreenAction()
