/*
 * Parcelable navigation key that carries an invitation's id and sender and creates the
 * accept-invitation controller.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AcceptInvitationKey(
  val id: String,
  val sender: String
) : ScreenKey() {

  override fun createController(): Controller {
    return AcceptInvitationController()
  }
}
