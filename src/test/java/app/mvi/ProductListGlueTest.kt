package app.mvi

import app.mvi.actions.DeferredAction
import app.mvi.bridge.ProductListEventFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.LoadPage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController

@RunWith(RobolectricTestRunner::class)
class ProductListGlueTest {

    /**
     * The product list's page requests and sort taps become its screen actions; the sort filter
     * lets only SORT through and the category filter everything but CATEGORY.
     */
    @Test
    fun eventFactoryBuildsTheProductListActions() {
        assertEquals(LoadPage(3), ProductListEventFactory(15).invoke(3))
        assertEquals(SortOpen(SortAndFilterBarAction.SORT), ProductListEventFactory(18).invoke(SortAndFilterBarAction.SORT))
        assertEquals(true, ProductListEventFactory(17).invoke(SortAndFilterBarAction.SORT))
        assertEquals(false, ProductListEventFactory(17).invoke(SortAndFilterBarAction.FILTER))
        assertEquals(false, ProductListEventFactory(20).invoke(SortAndFilterBarAction.CATEGORY))
        assertEquals(true, ProductListEventFactory(99).invoke(SortAndFilterBarAction.CATEGORY))
    }

    /**
     * The retry action of the list's last page reaches the screen as the controller's own retry
     * click.
     */
    @Test
    fun retryActionReachesTheListsRetryStream() {
        val controller = ProductListEpoxyController()
        val retries = controller.lastPageRetryClicked().test()

        DeferredAction(controller, 2).invoke()

        // the stream debounces taps, so the click arrives after a short wait
        retries.awaitCount(1).assertValueCount(1)
    }
}
