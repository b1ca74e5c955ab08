/*
 * Drives the shared-cart presenter's initialState and reduce by reflection. Every constructor
 * argument except the params is a proxy that throws on any call, so building the presenter and
 * these reductions must not touch any collaborator. The test takes the initial state, injects two
 * lines as loaded content, and unchecks them one at a time.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformer

/**
 * Choosing lines of a shared cart: select-all follows the lines, and Next needs one chosen line.
 */
class EvreVelPresenterTest {

    /**
     * Builds a proxy for the interface T, known at runtime through reification; any call on it,
     * toString included, throws with the method's name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = EvreVelPresenter(
        unused<AppSchedulers>(), EvreVelScreen.Params(5, null), unused<ProfileModel>(),
        unused<Router<SparRoute, RouteContext>>(), unused<ResourceReader>(), unused<ShoppingCartCatalogModel>(),
        unused<EvreVelTransformer>(), unused<UserProfileAndMajorityToUiTransformer>()
    )

    /**
     * Looks reduce up by its exact parameter types, so changing either type fails the lookup. It
     * keeps only the new state and drops any command.
     */
    private fun reduce(state: EvreVelScreen.ViewState, action: ScreenAction): EvreVelScreen.ViewState =
        (EvreVelPresenter::class.java
            .getDeclaredMethod("reduce", EvreVelScreen.ViewState::class.java, ScreenAction::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<*, *>).first as EvreVelScreen.ViewState

    /**
     * The cart item id and the row id are equal, so the checkbox action finds the line whichever
     * of the two ids it matches.
     */
    private fun line(id: Int) = EvreVelUiItem(
        CartItem(id, id, "item $id", ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), null, BigDecimal.ONE,
            ProductPrice(null, BigDecimal.ONE), true, false),
        id, false, false, "item $id", true, "1", null
    )

    @Test
    fun uncheckingLinesClearsSelectAllAndLastOneDisablesNext() {
        val initial = EvreVelPresenter::class.java.getDeclaredMethod("initialState")
            .apply { isAccessible = true }
            .invoke(presenter) as EvreVelScreen.ViewState
        // Two lines, with the other content fields null.
        val loaded = initial.copy(evreVelContent = EvreVelUiState(listOf(line(1), line(2)), null, null))

        val oneLeft = reduce(loaded, ScreenAction.ProductCheckboxChanged(1, false))
        assertFalse(oneLeft.isSelectAllCheckboxChecked)
        assertTrue(oneLeft.isNextButtonEnabled)

        val noneLeft = reduce(oneLeft, ScreenAction.ProductCheckboxChanged(2, false))
        assertFalse(noneLeft.isNextButtonEnabled)
    }
}
