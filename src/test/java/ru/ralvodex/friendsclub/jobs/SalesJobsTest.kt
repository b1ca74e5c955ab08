package ru.ralvodex.friendsclub.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.notifications.services.SparFirebaseMessagingService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItem

/**
 * The sales, their favourites and the weekly catalogue, from the signed-in home's
 * sales tab, the app rating from its push, and the stories from the card tab, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SalesJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /**
     * Opens the sales tab once its pager has settled: a member with personal sales is moved to them
     * when they load ([page] 1); page 0 is then the tab with every sale and the sets.
     */
    private fun openSales(page: Int = 1) {
        app.launch()
        app.clickId("sales")
        val pager = app.view("salePager") as ViewPager
        app.await("the member's personal sales page") { pager.currentItem == 1 }
        if (page == 0) {
            app.click(app.activity.getString(R.string.sale_pager_tab_all))
            app.await("the page with every sale") { pager.currentItem == 0 }
        }
    }

    private fun awaitRoute(path: String) =
        app.await("route $path") { app.activity.router?.currentRouteKey() == path }

    @Test
    fun theSalesTabShowsTheCampaignsAndTheirSets() {
        openSales(page = 0)

        val set = app.server.state.list("campaignSets").first()
        app.awaitText(set.get("name").asString)
        app.awaitText(set.get("description").asString)
        app.awaitText(app.server.state.list("campaigns").first { it.get("personal")?.asBoolean == true }.get("name").asString)
        assertTrue(app.requests("/campaigns/list").isNotEmpty())
    }

    @Test
    fun theSalesTabOpensTheFavourites() {
        openSales()
        app.clickId("salePagerToolbarFavorite")

        awaitRoute("/authorized/sales/favourite")
        app.await("the favourites asked") { app.requests("/campaigns/list").isNotEmpty() }
    }

    /** The personal promotions' banners, which may carry the sale's name, stand above its row: a tall screen shows both. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    fun aPersonalSaleOpensItsDetailsAndIsMadeAFavourite() {
        val sale = openPersonalSale()
        app.awaitText(sale.get("description").asString)
        app.clickId("favorite")
        app.await("the favourite") { sale.get("id").asString in app.server.state.accounts.first().favouriteCampaigns }
    }

    private fun openPersonalSale(): JsonObject {
        openSales()
        val sale = app.server.state.list("campaigns").first { it.get("personal")?.asBoolean == true }
        app.await("the sale's row") {
            app.views().any { it is TextView && it.text.toString() == sale.get("name").asString && generateSequence(it.parent) { p -> p.parent }.any { p -> p is SaleItem } }
        }
        // the last view with the name is the row's, below the banners
        app.click(sale.get("name").asString)
        awaitRoute("/authorized/sales/details")
        return sale
    }

    /** A sale's app link sets the tabs as the root and hands them the link a second later. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    fun aSalesLinkOpensItsScreen() {
        app.server.state.list("campaigns").first { it.get("personal")?.asBoolean == true }.apply {
            addProperty("action", "loyaltyapp://store"); addProperty("actionType", "Internal"); addProperty("buttonName", "Find a shop")
        }
        openPersonalSale()
        app.click("Find a shop")
        awaitRoute(SparRoute.Map().path)
    }

    /** The page with every sale opens its category choice, one button a category. */
    @Test
    fun theCategoryChoiceOpensWithItsCategories() {
        openSales(page = 0)
        // the category row comes after the sets' carousel
        (app.view("saleListRecyclerView") as RecyclerView).scrollToPosition(1)
        app.await("the category row") { runCatching { app.view("categoryText") }.isSuccess }
        app.clickId("categoryText")

        app.awaitText(app.activity.getString(R.string.sales_category_choice_title))
        app.await("the categories' buttons") { app.views().any { it is RadioButton } }
    }

    @Test
    fun aSetOpensWithItsSales() {
        openSales(page = 0)
        val set = app.server.state.list("campaignSets").first()
        app.awaitText(set.get("name").asString)
        app.click(set.get("name").asString)

        awaitRoute("/authorized/sales/set")
        val sale = app.server.state.list("campaigns").first { it.get("id").asString == set.getAsJsonArray("campaigns")[0].asString }
        app.awaitText(sale.get("name").asString)
    }

    @Test
    fun theWeeklyCatalogueShowsItsPages() {
        app.launch()
        app.clickId("sales")
        app.push(SparRoute.SaleGallery)

        val pages = app.server.state.list("weeklyCatalog").size
        app.awaitText("1 $pages")
        app.await("the catalogue asked") { app.requests("/campaigns/weeklycatalog").isNotEmpty() }
    }

    @Test
    fun aStoryShowsItsFirstSlide() {
        app.launch()
        val story = app.server.state.list("stories").first()
        // the route the card tab's story preview pushes
        app.push(SparRoute.Story(story.get("id").asInt))

        awaitRoute("/authorized/story")
        app.awaitText(story.getAsJsonArray("slides")[0].asJsonObject.getAsJsonArray("params")[0].asJsonObject.get("value").asString)
    }

    @Test
    fun theRequiredStoryIsFetchedAheadWithItsSlides() {
        app.launch()
        val required = app.server.state.list("stories").first { it.get("required").asBoolean }

        // the card's story previews hand the required one to the sync service, which asks it with its slides
        app.await("the required story's prefetch") {
            app.requests("/kdpay/user/story?id=${required.get("id").asInt}&").any { it.endsWith("required=1") }
        }
    }

    @Test
    fun aRatePushOpensTheRatingWithTheMembersLevelAndLastMonth() {
        app.launch()
        Robolectric.buildService(SparFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply {
                putString("subject", "Rate the app")
                putString("alert", "Your month in the club")
                putString("deeplink_path", "rate")
                putString("last_month_bonus", "120")
                putString("last_month_discount", "45")
            }))
        val manager = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single { it.extras.getString("android.title") == "Rate the app" }
        app.controller.newIntent(shadowOf(notification.contentIntent).savedIntent)

        awaitRoute("/authorized/apprate")
        val member = app.server.state.accounts.first()
        app.awaitText(app.server.state.levels().first { it.get("id").asString == member.levelId }.get("name").asString)
        app.awaitText("120,00")
        // its more action opens the card's about page, and back shows the month's figures again
        app.click(app.activity.getString(R.string.app_rate_screen_more))
        awaitRoute(SparRoute.CardMore.path)
        app.back()
        awaitRoute("/authorized/apprate")
        app.awaitText("120,00")
    }

    @Test
    fun aPersonalPromotionsLinkOpensItsBackdropOverTheSales() {
        openSales()
        app.awaitText(app.server.state.list("campaigns").first { it.get("personal")?.asBoolean == true }.get("name").asString)
        val backdrop = app.server.state.list("backdrops").first()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://promo/personal/broadcasts/${backdrop.get("id").asInt}")))

        app.awaitText(backdrop.get("header").asString)
        app.awaitText(backdrop.get("description").asString)
        app.click(backdrop.get("footer").asString)
        app.await("the closed backdrop") { app.texts().none { it == backdrop.get("header").asString } }
    }
}
