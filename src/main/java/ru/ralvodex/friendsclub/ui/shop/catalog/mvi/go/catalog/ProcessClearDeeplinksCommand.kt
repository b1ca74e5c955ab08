/*
 * Resets the current deeplink in the presenter's deeplinks model and returns no further screen
 * action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

internal class ProcessClearDeeplinksCommand(
    private val presenter: GoCatalogPresenter
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.deeplinksModel.resetDeeplink()
        return null
    }
}
