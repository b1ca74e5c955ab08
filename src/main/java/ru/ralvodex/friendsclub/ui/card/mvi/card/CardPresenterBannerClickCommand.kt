/*
 * Passes the clicked banner's url to the presenter's deeplinks model and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

class CardPresenterBannerClickCommand(
  val presenter: CardPresenter,
  val banner: BannerModel
) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    // The url is asserted non-null, so a banner whose url is null throws here.
    presenter.deeplinksModel.handleDeeplink(banner.url!!)
    return null
  }
}
