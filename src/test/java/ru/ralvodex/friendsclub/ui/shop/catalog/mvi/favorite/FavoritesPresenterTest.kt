/*
 * Calls toggleFavorite through the presenter class, with no presenter instance, on a two-row
 * favourites list that carries paging info.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

/**
 * A favourite toggle, from the screen or from the model's answer, changes only the product it names.
 */
class FavoritesPresenterTest {

    /**
     * Every row starts as a favourite, and rows differ only by id and name.
     */
    private fun row(id: Int) = ShoppingCartProductWrapperUi(
        ProductItem(
            id, null, ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), "item $id",
            ProductPrice(null, BigDecimal.ONE), null, false, true, null
        ),
        "1", "0", true, false, "pcs", null, false, false, false
    )

    @Test
    fun toggleChangesOnlyTheNamedProductAndKeepsPaging() {
        val pageable = Pageable(1, 30, 2)
        val list = FavoritesScreen.FavoritesListState(listOf(row(1), row(2)), pageable)

        // The pair names product 2 and its new flag, false.
        val toggled = FavoritesPresenter.toggleFavorite(list, 2 to false)

        // Row 1 stays a favourite while row 2 is no longer one, and the paging info is carried
        // over unchanged.
        assertEquals(listOf(true, false), toggled.items.map { it.product.isFavorite })
        assertEquals(pageable, toggled.pageable)
    }
}
