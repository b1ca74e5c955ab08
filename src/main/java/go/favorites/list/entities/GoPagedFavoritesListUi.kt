/*
 * Pairs one page's product rows with its Pageable and gives them value equality, as a data class
 * would.
 */
package go.favorites.list.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

class GoPagedFavoritesListUi(
    val productListUi: List<GoProductItemUi>,
    val pageable: Pageable
) {
    /**
     * Two instances are equal when their lists are equal element by element and their Pageable
     * objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoPagedFavoritesListUi) return false

        if (productListUi != other.productListUi) return false
        if (pageable != other.pageable) return false

        return true
    }

    /**
     * The hash is 31 times the list hash plus the pageable hash, so list hash 2 with pageable hash
     * 5 gives 67.
     */
    override fun hashCode(): Int {
        var result = productListUi.hashCode()
        result = 31 * result + pageable.hashCode()
        return result
    }
    override fun toString(): String {
        return "GoPagedFavoritesListUi(productListUi=$productListUi, pageable=$pageable)"
    }
}
