/*
 * Handles back press by sending the shop tab router to MarketPlace; returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.ui.routing.SparRoute

class BackPressedCommand(
    val presenter: CatalogPresenter
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        presenter.shopTabRouter.navigateTo(SparRoute.MarketPlace)
        return null
    }
}
