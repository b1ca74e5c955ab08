package ru.ralvodex.friendsclub.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.paging.AsyncPagingDataDiffer
import android.widget.TextView
import backend.BackendState
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.BonusesHistoryModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.BonusesHistoryModelViewModel_
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Toothpick
import java.time.LocalDateTime
import java.util.Locale

/**
 * The loyalty card, its details, the bonus transfer and the coupons, reached from
 * the signed-in home's card and coupons tabs as a member would, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val member get() = app.server.state.accounts.first()

    /** The balance as the app writes it: two decimals after a comma. */
    private fun money(value: Double) = String.format(Locale("ru"), "%.2f", value)

    private fun awaitRoute(path: String) =
        app.await("route $path") { app.activity.router?.currentRouteKey() == path }

    @Test
    fun theCardTabShowsTheCardAndItsBalance() {
        app.launch()

        app.awaitText(member.activeCard!!.number.take(4))
        app.awaitText(money(member.balance))
    }

    /** The card, once it knows its number, asks for the wallet's account, whose first state fetches the stories. */
    @Test
    fun theCardTabShowsTheStoriesPreviews() {
        app.launch()

        app.server.state.list("stories").forEach {
            app.awaitText(it["preview"].asJsonObject["params"].asJsonArray.first().asJsonObject["value"].asString)
        }
    }

    @Test
    fun theCardOpensItsBarcodeWithTheHeldCoupons() {
        app.launch()
        // the route the card's tap pushes once the wallet's account state is known
        app.push(SparRoute.CardBarcode(false))

        awaitRoute("/authorized/card/barcode")
        member.coupons.forEach { app.awaitText(it.coupon.get("name").asString) }
    }

    @Test
    fun theCardDetailsShowTheMembersLevel() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.clickId("cardInfoButton")

        awaitRoute("/authorized/card/details")
        app.awaitText(app.server.state.levels().first { it.get("id").asString == member.levelId }.get("name").asString)
    }

    /** A bonus history row of the details takes a string left null, as its model allows, and shows it empty. */
    @Test
    fun aBonusHistoryRowShowsANullStringEmpty() {
        app.launch()
        val row = BonusesHistoryModelView(app.activity)
        BonusesHistoryModelViewModel_().title(null).discount("5%").bonuses("10").economy("1").bind(row)

        assertEquals("", row.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    /** The details' second page, reached by its tab, holds the card's actions and opens the games, which back leaves. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun theCardDetailsActionsPageOpensTheGames() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.clickId("cardInfoButton")
        awaitRoute("/authorized/card/details")
        (app.view("tabs") as TabLayout).getTabAt(1)!!.view.performClick()
        app.awaitText(app.activity.getString(R.string.profile_more_games))
        app.click(app.activity.getString(R.string.profile_more_games))

        awaitRoute(SparRoute.Games.path)
        // the games open over the details, which back shows again
        app.back()
        awaitRoute("/authorized/card/details")
    }

    /** Block on the details and its dialog block the card: the details and the card show it blocked, and reopened details offer Restore. */
    @Test
    fun theCardDetailsBlockTheCard() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.clickId("cardInfoButton")
        awaitRoute("/authorized/card/details")
        // the actions' Block, then the dialog's
        app.click(app.activity.getString(R.string.screen_card_dialog_block_button))
        app.click(app.activity.getString(R.string.screen_card_dialog_block_button))

        app.awaitText(app.activity.getString(R.string.screen_card_status_blocked))
        assertEquals("Blocked", member.cards.single().status)
        app.back()
        app.await("the card's blocked barcode") {
            shadowOf((app.view("barcodeIcon") as ImageView).drawable).createdFromResId == R.drawable.ic_card_barcode_not_active
        }
        app.clickId("cardInfoButton")
        app.awaitText(app.activity.getString(R.string.screen_card_dialog_restore_button))
    }

    /** Back from a screen pushed over it (the card's details), the card shows and no wallet screen opens by itself. */
    @Test
    fun backFromTheCardDetailsTheCardStaysOnTop() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.clickId("cardInfoButton")
        awaitRoute("/authorized/card/details")
        val previews = app.requests("/wallet/user/preview").size
        app.back()

        // the return asks for the wallet's account again; its answer opens nothing
        app.await("the wallet's account asked again") { app.requests("/wallet/user/preview").size > previews }
        app.idle()
        assertEquals("/authorized/tabs", app.activity.router?.currentRouteKey())
        app.awaitText(member.activeCard!!.number.take(4))
    }

    @Test
    fun theCouponsTabShowsTheHeldCouponsAndTheShowcase() {
        app.launch()
        app.clickId("coupons")

        app.awaitText(money(member.balance))
        member.coupons.forEach { app.awaitText(it.coupon.get("name").asString) }
        app.server.state.list("coupons").forEach { app.awaitText(it.get("name").asString) }
    }

    /** The transfer screen, its dialog opened and the recipient's phone given, up to the amount step. */
    private fun transferTo(phoneDigits: String) {
        app.launch()
        app.openProfileTile(app.activity.getString(R.string.profile_more_send_bonus))
        app.awaitText(money(member.balance))
        app.clickId("transferButton")
        app.type("input", phoneDigits)
        app.clickId("confirmButton")
        app.view("amountInput")
    }

    /** A wrong code is refused and keeps the code step; the right one then sends the bonuses. */
    @Test
    fun theTransferSendsTheBonusesAfterTheSmsCode() {
        val recipient = app.server.state.accounts[1]
        val before = recipient.balance
        transferTo(recipient.phone.removePrefix("+7"))
        app.type("amountInput", "100")
        app.clickId("confirmButton")
        // the confirmation step's button, by its word, then the code sent by SMS
        app.click("Transfer the bonuses")
        app.await("the transfer's code") { app.server.state.transfers.isNotEmpty() }
        val code = app.server.state.transfers.last().code
        code.forEach { app.clickId("numericBoardViewButton${(it - '0' + 1) % 10}", 200) }
        app.awaitText("Wrong code")
        assertTrue(!app.server.state.transfers.last().confirmed)
        repeat(4) { app.clickId("numericBoardViewButtonBackspace", 200) }
        code.forEach { app.clickId("numericBoardViewButton$it", 200) }

        app.await("the confirmed transfer") { app.server.state.transfers.last().confirmed }
        assertEquals(before + 100, recipient.balance, 0.001)
        // the success step's button closes the sheet
        app.click("Done")
        app.await("the sheet closed") { app.views().none { it.id == R.id.confirmButton } }
    }

    @Test
    fun theTransferRefusesMoreThanTheBalance() {
        transferTo(app.server.state.accounts[1].phone.removePrefix("+7"))
        app.type("amountInput", "1000")
        app.clickId("confirmButton")

        app.awaitText(app.activity.getString(R.string.string_7f130792))
        assertTrue(app.server.state.transfers.isEmpty())
    }

    @Test
    fun theShowcaseSellsACouponForBonuses() {
        app.launch()
        app.clickId("coupons")
        app.clickId("showcaseAll")
        awaitRoute("/authorized/card/tickets/showcase")
        val coupon = app.server.state.list("coupons")[1]
        app.click(coupon.get("name").asString)
        app.click("${coupon.get("price").asInt} bonuses")
        app.click("Yes")

        app.await("the bought coupon") { member.coupons.count { it.coupon.get("id") == coupon.get("id") } == 2 }
        // the result sheet over the showcase, which shows the balance left
        app.awaitText(money(member.balance))
        app.awaitText(app.activity.getString(R.string.string_7f1305fa))
        // the showcase opened over the tabs, to which the sheet's button goes back
        app.clickId("btnDialogAction")
        awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    /** The showcase's purchase shows its result once, on the showcase: back on the tabs no second sheet opens. */
    @Test
    fun aCouponBoughtOnTheShowcaseShowsNoSecondSheetOnTheTabs() {
        app.launch()
        app.clickId("coupons")
        app.clickId("showcaseAll")
        awaitRoute("/authorized/card/tickets/showcase")
        val coupon = app.server.state.list("coupons")[1]
        app.click(coupon.get("name").asString)
        app.click("${coupon.get("price").asInt} bonuses")
        app.click("Yes")
        app.awaitText(app.activity.getString(R.string.string_7f1305fa))
        app.clickId("btnDialogAction")

        awaitRoute(SparRoute.AuthorizedTabs.path)
        app.idle()
        assertTrue(app.texts().none { it == app.activity.getString(R.string.tickets_buy_ticket_success_title) })
    }

    /** A coupon the shop sends through the notification centre: bought on the coupons tab, its sheet's button opens the centre over the tabs. */
    @Test
    fun aCouponBoughtOnTheCouponsTabLeadsToTheNotificationCentre() {
        val coupon = app.server.state.list("coupons")[1]
        coupon.addProperty("notifyAction", 1)
        app.launch()
        app.clickId("coupons")
        app.awaitText(coupon.get("name").asString)
        // a tile opens its coupon once the tab has the card too, as its balance shows
        app.awaitText(money(member.balance))
        app.tap("${coupon.get("price").asInt} Б")
        app.awaitText("${coupon.get("price").asInt} bonuses")
        app.click("${coupon.get("price").asInt} bonuses")
        app.click("Yes")
        app.await("the bought coupon") { member.coupons.count { it.coupon.get("id") == coupon.get("id") } == 2 }
        app.clickId("btnDialogAction")

        awaitRoute(SparRoute.NotificationCenter.path)
        app.back()
        awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    /** A coupon bought on the coupons tab: once its sheet closes, the tab shows the balance left and the coupon among those held. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun aCouponBoughtOnTheCouponsTabShowsTheNewBalanceAndTheCoupon() {
        val coupon = app.server.state.list("coupons")[1]
        val validUntil = { app.texts().count { it.startsWith(app.activity.getString(R.string.valid_until, "")) } }
        app.launch()
        app.clickId("coupons")
        app.await("the held coupons") { validUntil() == member.coupons.size }
        app.awaitText(money(member.balance))
        app.tap("${coupon.get("price").asInt} Б")
        app.awaitText("${coupon.get("price").asInt} bonuses")
        app.click("${coupon.get("price").asInt} bonuses")
        app.click("Yes")
        app.await("the bought coupon") { member.coupons.count { it.coupon.get("id") == coupon.get("id") } == 2 }
        app.clickId("btnDialogAction")

        app.awaitText(money(member.balance))
        app.await("the bought coupon on the tab") { validUntil() == member.coupons.size }
    }

    /** A coupon dearer than the balance: the sheet says so, the stand-in refuses, and nothing is bought. */
    @Test
    fun theShowcaseRefusesACouponDearerThanTheBalance() {
        member.bonuses += BackendState.BonusEntry("B-SPENT", LocalDateTime.now(), 0.0, member.balance - 100, "Spent", null)
        val held = member.coupons.size
        app.launch()
        app.clickId("coupons")
        app.clickId("showcaseAll")
        awaitRoute("/authorized/card/tickets/showcase")
        val coupon = app.server.state.list("coupons")[1]
        app.click(coupon.get("name").asString)
        app.awaitText("Not enough bonuses")
        app.click("${coupon.get("price").asInt} bonuses")
        app.click("Yes")

        // the result sheet with the stand-in's reason
        app.awaitText(app.activity.getString(R.string.string_7f130746))
        app.awaitText("the coupon costs ${coupon.get("price").asInt}, the balance is 100")
        assertEquals(held, member.coupons.size)
        assertEquals(100.0, member.balance, 0.001)
    }

    /** The showcase's list refreshed through its paging differ asks the stand-in for its first page again. */
    @Test
    fun theShowcasesListRefreshedAsksForItsFirstPageAgain() {
        app.launch()
        app.clickId("coupons")
        app.clickId("showcaseAll")
        awaitRoute("/authorized/card/tickets/showcase")
        app.await("the showcase's first page") { app.requests("showcase-list?").isNotEmpty() }
        app.idle()
        val asked = app.requests("showcase-list?").size
        val cache = PagingDataEpoxyController::class.java.getDeclaredField("modelCache").apply { isAccessible = true }.get((app.top as ShowcaseController).epoxyController)
        (cache.javaClass.getDeclaredField("differ").apply { isAccessible = true }.get(cache) as AsyncPagingDataDiffer<*>).refresh()

        app.await("the first page asked again") { app.requests("showcase-list?").size > asked }
    }

    @Test
    fun theGamesListShowsTheGames() {
        app.launch()
        app.push(SparRoute.Games)

        app.server.state.list("games").forEach { app.awaitText(it.get("name").asString) }
    }

    @Test
    fun theHomeShowsTheServersPopupOnce() {
        app.launch(popupsSeen = false)
        val popup = app.server.state.list("popups").first()

        app.awaitText(popup.get("heading").asString)
        app.awaitText(popup.get("button").asString)
        assertTrue(popup.get("id").asString in member.shownPopups)
    }

    @Test
    fun aHeldCouponOnTheBarcodeOpensItsDialog() {
        app.launch()
        app.push(SparRoute.CardBarcode(false))
        val coupon = member.coupons.first().coupon
        app.awaitText(coupon.get("name").asString)
        app.click(coupon.get("name").asString)

        app.awaitText(coupon.get("description").asString)
    }

    @Test
    fun aPartnerCouponIsAppliedFromTheBarcode() {
        val holder = app.server.state.accounts[1]
        app.launch(account = holder)
        app.push(SparRoute.CardBarcode(false))
        val owned = holder.coupons.first { it.coupon.get("type").asString == "Partner" }
        app.awaitText(owned.coupon.get("name").asString)
        app.click(owned.coupon.get("name").asString)
        app.click("Apply coupon")
        app.click(app.activity.getString(R.string.apply))

        awaitRoute(SparRoute.TicketSuccess.path)
        assertTrue(owned.used)
        // its OK goes back to the barcode, which stays
        app.clickId("buttonOk")
        awaitRoute(SparRoute.CardBarcode(false).path)
        app.idle(1500)
        assertEquals(SparRoute.CardBarcode(false).path, app.activity.router?.currentRouteKey())
    }

    @Test
    fun aPartnerCouponIsAppliedFromTheCouponsTab() {
        val holder = app.server.state.accounts[1]
        app.launch(account = holder)
        app.clickId("coupons")
        val owned = holder.coupons.first { it.coupon.get("type").asString == "Partner" }
        app.awaitText(owned.coupon.get("name").asString)
        app.click(owned.coupon.get("name").asString)
        app.click("Apply coupon")
        app.click("Yes")

        awaitRoute(SparRoute.TicketSuccess.path)
        assertTrue(owned.used)
        // its OK goes back to the tabs, which stay
        app.clickId("buttonOk")
        awaitRoute(SparRoute.AuthorizedTabs.path)
        app.idle(1500)
        assertEquals(SparRoute.AuthorizedTabs.path, app.activity.router?.currentRouteKey())
    }

    @Test
    fun aPromoCouponsLinkGivesTheCoupon() {
        app.launch()
        val gift = app.server.state.list("coupons").first { it.get("price").asInt == 0 }
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://coupons/promo/${gift.get("emission").asString}")))

        // the coupons tab opens the coupon to receive, with the stand-in's coupon info
        awaitRoute(SparRoute.Coupon("").path)
        app.awaitText(app.server.state.seed.getAsJsonObject("couponInfo").get("text").asString)
        app.clickId("couponNextButton")
        app.await("the received coupon") { member.coupons.any { it.coupon.get("id") == gift.get("id") } }
        app.awaitText(app.activity.getString(R.string.string_7f13024e))
        // the coupon opened over the tabs, to which its next goes back
        app.clickId("couponNextButton")
        awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    /** The card's news block shows the stand-in's news; a tap opens the news item's page. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun theCardsNewsOpensTheNewsPage() {
        app.launch()
        val news = app.server.state.list("news").first()
        app.awaitText(news.get("title").asString)
        app.click(news.get("title").asString)

        awaitRoute(SparRoute.Yanta(news.get("url").asString).path)
        awaitPage(news.get("url").asString)
    }

    /** The card's tap with no PIN set: a new PIN typed twice, the biometry declined, then the barcode. */
    @Test
    fun theCardTapOpensTheBarcodeAfterANewPin() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.click(member.activeCard!!.number.take(4))
        app.click(app.activity.getString(R.string.auth_password_button))
        awaitRoute("/kd/biometry")
        repeat(2) { "1357".forEach { app.clickId("numericBoardViewButton$it", 200) }; app.idle() }
        app.click(app.activity.getString(R.string.string_7f13049b))

        awaitRoute("/authorized/card/barcode")
        member.coupons.forEach { app.awaitText(it.coupon.get("name").asString) }
    }

    private val config get() = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE).getInstance(ConfigApp::class.java)

    /** The screen's web view once the page it loads has started, as the host's WebView reports it. */
    private fun awaitPage(url: String) {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(app.activity.window.decorView) ?: error("no web view")
        app.await("the page $url") { shadowOf(web).lastLoadedUrl == url }
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        app.await("the shown page") { web.isShown }
    }

    @Test
    fun theCardDetailsOpenTheAboutPage() {
        app.launch()
        app.awaitText(member.activeCard!!.number.take(4))
        app.clickId("cardInfoButton")
        awaitRoute("/authorized/card/details")
        app.clickId("btnDetails")

        awaitRoute(SparRoute.CardMore.path)
        awaitPage(config.aboutPageUrlFromService)
    }

    @Test
    fun theYantaPageShowsInItsWebView() {
        app.launch()
        // the route the card's Yanta entry pushes
        app.push(SparRoute.Yanta(config.yantaUrl))

        awaitPage(config.yantaUrl)
    }
}
