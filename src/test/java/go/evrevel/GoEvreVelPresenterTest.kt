/*
 * Calls GoEvreVelPresenter's reducer functions directly on view states; each returns a pair of the
 * new state and an optional effect. Every collaborator is a proxy that throws on any call, so
 * these reducers must work from state and action alone. The starting state comes from the private
 * initialState through reflection, and two lines are then loaded unchecked. From there the tests
 * check the checkboxes, the select-all flag and the main button, and that a failed cart update
 * turns loading off, shows the error and enables the button again.
 */
package go.evrevel

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer

/**
 * The Go shared cart: lines are chosen one by one, and a failed cart update lets the user retry.
 */
class GoEvreVelPresenterTest {

    /**
     * Any method call on the proxy throws with the method's name, so a reducer that reaches a
     * collaborator fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = GoEvreVelPresenter(
        unused<AppSchedulers>(), GoEvreVelScreen.Params(5), unused<Router<SparRoute, RouteContext>>(),
        unused<ResourceReader>(), unused<ShoppingCartCatalogModel>(), unused<ProductQuantityToStringTransformer>()
    )

    /**
     * Builds an unchecked line that uses the same number in each id position and in its name,
     * priced at 1.
     */
    private fun line(id: Int) = EvreVelUiItem(
        CartItem(id, id, "item $id", ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), null, BigDecimal.ONE,
            ProductPrice(null, BigDecimal.ONE), true, false),
        id, false, false, "item $id", false, "1", null
    )

    /**
     * initialState is private, so it is read by reflection once per test instance.
     */
    private val initial = GoEvreVelPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as GoEvreVelScreen.ViewState

    // Content arrives with every line unchecked
    private val loaded = presenter.processEvreVelContent(initial, ScreenAction.EvreVelContent(listOf(line(1), line(2)))).first

    @Test
    fun checkingEveryLineChecksSelectAllAndAnyCheckedLineEnablesTheButton() {
        val one = presenter.processProductCheckboxChanged(loaded, ScreenAction.ProductCheckboxChanged(1, true)).first
        assertFalse(one.isSelectAllCheckboxChecked)
        assertTrue(one.isMainButtonEnabled)
        assertEquals(listOf(true, false), one.list.map { it.isChecked })

        val both = presenter.processProductCheckboxChanged(one, ScreenAction.ProductCheckboxChanged(2, true)).first
        assertTrue(both.isSelectAllCheckboxChecked)

        // Clearing select-all unchecks every line and disables the button.
        val none = presenter.processSelectAllCheckboxChanged(both, ScreenAction.SelectAllCheckboxChanged(false)).first
        assertFalse(none.isMainButtonEnabled)
        assertEquals(listOf(false, false), none.list.map { it.isChecked })
    }

    @Test
    fun failedCartUpdateStopsLoadingShowsTheErrorAndReenablesTheButton() {
        // Starts with the button disabled, so the error case shows it is turned back on.
        val sending = presenter.processCartItemsUpdateState(
            loaded.copy(isMainButtonEnabled = false), ScreenAction.CartItemsUpdateState(LceStateGeneric.loading<Unit>())
        ).first
        assertTrue(sending.isShoppingCartLoading)

        val (failed, effect) = presenter.processCartItemsUpdateState(
            sending, ScreenAction.CartItemsUpdateState(LceStateGeneric.error<Unit, String>("no stock"))
        )
        assertFalse(failed.isShoppingCartLoading)
        assertTrue(failed.isMainButtonEnabled)
        assertEquals("no stock", failed.snackbarError?.value)
        // A failed update produces no follow-up effect.
        assertNull(effect)
    }
}
