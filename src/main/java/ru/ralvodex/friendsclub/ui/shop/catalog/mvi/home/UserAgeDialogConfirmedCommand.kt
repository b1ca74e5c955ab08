/*
 * Command that queues an UpdateProfile request carrying the given profile on the profile model,
 * which must be ProfileModelImpl, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl

internal class UserAgeDialogConfirmedCommand(
  val presenter: CatalogPresenter,
  val profile: Profile
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (profileModel as ProfileModelImpl).scheduleRequest(ProfileModelImpl.Request.UpdateProfile(profile))
    }
    return null
  }
}
