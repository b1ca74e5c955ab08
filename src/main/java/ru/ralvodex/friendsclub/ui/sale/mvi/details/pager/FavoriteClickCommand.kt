/*
 * Deferred favourite action: when invoked, it passes the clicked sale and the 1 (add) or 2
 * (delete) code to the model, then yields no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl

class FavoriteClickCommand(
    private val presenter: DetailPagerPresenter,
    private val action: FavoriteClicked,
    private val position: Int
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.saleModel as SaleModelImpl).favouriteSale(action.sale, position)
        return null
    }
}
