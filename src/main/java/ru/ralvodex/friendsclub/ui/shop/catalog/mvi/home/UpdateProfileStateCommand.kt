/*
 * Command that calls the imported refresh extension on the profile model, needing no cast, and
 * returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.profile.refresh

internal class UpdateProfileStateCommand(
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      profileModel.refresh()
    }
    return null
  }
}
