/*
 * Singleton action with no payload, for dismissing the referral dialog.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object ReferralDialogDismissed: ScreenAction()
