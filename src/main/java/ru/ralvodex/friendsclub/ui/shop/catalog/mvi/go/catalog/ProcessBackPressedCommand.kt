/*
 * Handles back by sending the shop tab router to the MarketPlace route, with no further screen
 * action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.ui.routing.SparRoute

internal class ProcessBackPressedCommand constructor(
    val presenter: GoCatalogPresenter
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.shopTabRouter.navigateTo(SparRoute.MarketPlace)
        return null
    }
}
