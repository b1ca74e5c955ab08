/*
 * Lists the actions the profile screen can produce: user events without data as singleton objects,
 * plus profile and profile-details load results wrapped in LceState.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails

sealed class ScreenAction {
  data class ExpandCollapseUserInfo(val userDetails: KdPayProfileDetails) : ScreenAction()
  data class ProfileDetailsState(val state: LceState<KdPayProfileDetails>): ScreenAction()
  /**
   * This is a plain class, not a data class, so two instances that hold equal states are not
   * equal.
   */
  class ProfileState(val state: LceState<KdPayProfile>): ScreenAction()
  object BackPressed : ScreenAction()
  object Faq : ScreenAction()
  object Logout : ScreenAction()
  object LogoutDialogConfirmed : ScreenAction()
  object LogoutDialogDismissed : ScreenAction()
  object Refresh : ScreenAction()
  data class BannerClicked(val id: Int) : ScreenAction()
}
