/*
 * Command that toggles a product's favorite state by sending the favorites model the opposite of
 * the product's current isFavorite value.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl

class ProcessProductFavoriteButtonCommand(
    private val presenter: GoProductListPresenter,
    private val button: ProductFavoriteButton
) : () -> ScreenAction? {
    /**
     * For example, a product with isFavorite true is sent false; the command then returns null.
     */
    override fun invoke(): ScreenAction? {
        (presenter.favoritesModel as FavoritesModelImpl).setFavorite(button.product.id, !button.product.isFavorite)
        return null
    }
}
