/*
 * Resets the current deeplink on the presenter's deeplinks model, which must be a
 * DeeplinksModelImpl, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl

class ClearDeeplinksCommand(
    val presenter: CatalogPresenter
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
        return null
    }
}
