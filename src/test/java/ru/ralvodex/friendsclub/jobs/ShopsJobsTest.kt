package ru.ralvodex.friendsclub.jobs

import androidx.appcompat.widget.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import android.widget.RatingBar
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The shops from the profile tab: the partners' filter, the list it keeps and a
 * shop's details, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the profile tab's lists lay out all their rows.
@Config(qualifiers = "w400dp-h1400dp")
class ShopsJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val shops get() = app.server.state.shops

    private fun partnerName(id: String) =
        app.server.state.seed.getAsJsonArray("partners").map { it.asJsonObject }.first { it["id"].asString == id }["name"].asString

    private val mapPath = "/shops/map"

    /** The map from the profile tab. */
    private fun openTheMap() {
        app.launch()
        app.clickId("profile")
        app.click(app.activity.getString(R.string.profile_more_shops))
        app.await("route $mapPath") { app.activity.router?.currentRouteKey() == mapPath }
    }

    /** The map's filter with every partner on. */
    private fun openFilter() {
        openTheMap()
        val toolbar = app.views().filterIsInstance<Toolbar>().first { it.menu.size() > 0 }
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        app.await("route ${SparRoute.ShopsFilter.path}") { app.activity.router?.currentRouteKey() == SparRoute.ShopsFilter.path }
        shops.map { partnerName(it.partnerId) }.distinct().forEach { app.awaitText(it) }
    }

    private fun saveAndOpenTheList() {
        app.clickId("btn_retry_filter")
        app.await("back on the map") { app.activity.router?.currentRouteKey() == mapPath }
        app.click(app.activity.getString(R.string.shops_tab_list))
    }

    @Test
    fun theListShowsTheShopsOfTheChosenPartners() {
        openFilter()
        val dropped = partnerName(shops.last().partnerId)
        app.views().filterIsInstance<SwitchMaterial>().first { it.text.toString() == dropped }.performClick()
        app.idle(500)
        saveAndOpenTheList()

        shops.filter { partnerName(it.partnerId) != dropped }.forEach { app.awaitText(it.name) }
        app.await("the switched-off partner's shop gone") { !app.texts().contains(shops.last().name) }
    }

    @Test
    fun aShopsDetailsShow() {
        openTheMap()
        app.click(app.activity.getString(R.string.shops_tab_list))
        val shop = shops.first()
        // every shop at once, no filter saved
        shops.forEach { app.awaitText(it.name) }
        app.click(shop.name)

        app.await("route ${SparRoute.ShopDetails(shop.id).path}") { app.activity.router?.currentRouteKey() == SparRoute.ShopDetails(shop.id).path }
        app.awaitText(shop.phone)
    }

    @Test
    fun aShopIsRated() {
        openTheMap()
        app.click(app.activity.getString(R.string.shops_tab_list))
        val shop = shops.first()
        app.awaitText(shop.name)
        app.click(shop.name)
        app.awaitText(shop.phone)
        // a star on the shop's card opens the rating with it
        app.views().filterIsInstance<RatingBar>().last().rating = 4f
        app.await("route ${SparRoute.ShopRating("", "", null).path}") { app.activity.router?.currentRouteKey() == SparRoute.ShopRating("", "", null).path }
        app.type("commentaryInput", "Friendly staff")
        app.type("emailEditText", "anna@example.org")
        app.clickId("createFeedbackButton")

        app.await("the feedback sent") { app.server.state.feedback.any { it.values.any { v -> v.contains("Friendly staff") } } }
        // the success window's button leaves the rating for the shop
        app.await("the success window") { runCatching { app.view("successDialog") }.isSuccess }
        app.clickId("closeSuccessButton")
        app.await("back on the shop") { app.activity.router?.currentRouteKey() == SparRoute.ShopDetails(shop.id).path }
    }

    /** The guest's map tab lists every shop at once. */
    @Test
    fun theGuestsMapTabListsEveryShop() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_map_tab_item")
        app.click(app.activity.getString(R.string.shops_tab_list))
        shops.forEach { app.awaitText(it.name) }
    }

    /** The pickup shops the delivery choice opens come from the online shop's stores; one is chosen for the cart. */
    @Test
    fun thePickupShopsShowTheOnlineShopsStores() {
        app.launch()
        app.push(SparRoute.PickupShop)
        app.await("the stores asked") { app.requests("westpower/stores").isNotEmpty() }
        app.click(app.activity.getString(R.string.shops_tab_list))
        shops.forEach { app.awaitText(it.name) }
        app.clickId("chooseShopButton")
        val cart = app.server.state.storefront.cart("westpower", app.server.state.accounts.first().contactId)
        app.await("the shop chosen") { shops.any { it.id == cart.store } }
    }

    /** A pickup shop's row opens its details from the online shop's stores. */
    @Test
    fun aPickupShopsDetailsShow() {
        app.launch()
        app.push(SparRoute.PickupShop)
        app.click(app.activity.getString(R.string.shops_tab_list))
        val shop = shops.first()
        app.awaitText(shop.name)
        app.click(shop.name)

        app.await("route ${SparRoute.ShopDetails(shop.id).path}") { app.activity.router?.currentRouteKey() == SparRoute.ShopDetails(shop.id).path }
        app.awaitText(shop.phone)
    }
}
