package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


/**
 * bannerLink is passed on unchanged; returning null means no follow-up screen action.
 */
class BannerClickedCommand(
    val presenter: CatalogPresenter,
    val bannerLink: String
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        // delegate handling of the deeplink action to the deeplinks model
        presenter.deeplinksModel.handleDeeplink(bannerLink)
        return null
    }
}
