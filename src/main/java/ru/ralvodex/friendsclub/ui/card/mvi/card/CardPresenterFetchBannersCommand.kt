/*
 * Schedules a fetch of the MAIN banners on the presenter's banners model, which the cast requires
 * to be a BannersModelImpl, or it throws. It returns null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.banners.BannerRequestType
import ru.ralvodex.friendsclub.domain.banners.BannersModelImpl

class CardPresenterFetchBannersCommand(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    (presenter.bannersModel as BannersModelImpl).scheduleRequest(BannersModelImpl.Request.FetchBanners(BannerRequestType.MAIN))
    return null
  }
}
