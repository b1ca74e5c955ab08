/*
 * Passes the banner URL to the deeplinks model for handling and yields no follow-up screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

internal class ProcessBannerClickedCommand constructor(
    private val presenter: GoCatalogPresenter,
    private val bannerUrl: String
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink(bannerUrl)
        return null
    }
}
