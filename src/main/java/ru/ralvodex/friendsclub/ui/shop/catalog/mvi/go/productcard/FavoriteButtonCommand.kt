/*
 * Toggles the favourite flag of the product shown on the card by writing the opposite of the given
 * state to the favorites model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl

class FavoriteButtonCommand(private val presenter: GoProductCardPresenter,
                            private val viewState: GoProductCardScreen.ViewState,
                            private val isFavorite: Boolean) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.favoritesModel as FavoritesModelImpl).setFavorite(viewState.productItem.id, !isFavorite)
        return null
    }
}
