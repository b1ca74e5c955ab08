package ru.ralvodex.friendsclub.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import backend.Storefront
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import go.evrevel.GoEvreVelController
import go.order.GoOrderHistoryController
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayController

/**
 * Express delivery from the delivery tab's Express tile: onboarding, the
 * catalogue with its address, categories, products and card, the cart, the order with its
 * payment, the result, the order history and the order's detail, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class GoJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val member get() = app.server.state.accounts.first().contactId

    /** The express shop's cart of the signed-in member (the Go screens' two APIs share it). */
    private val cart get() = app.server.state.storefront.cart("spargo", member)

    /** From the delivery tab, the Express tile, to the onboarding. */
    private fun openOnboarding() {
        app.launch(signedIn = true)
        app.idle(1000)
        app.clickId("delivery")
        app.await("the Express tile") { app.texts().contains("Express") }
        app.click("Express")
        app.awaitText(app.activity.getString(R.string.spar_go_onboarding_button))
    }

    /** On through the onboarding to the catalogue. */
    private fun openCatalogue() {
        openOnboarding()
        app.clickId("spar_go_onboarding_button")
        app.awaitText("Promotions")
    }

    /** The catalogue with the delivery address picked from the toolbar's search sheet. */
    private fun openCatalogueWithAddress() {
        openCatalogue()
        app.clickId("toolbar")
        app.type("searchInput", "Central")
        app.await("the address suggestion") { app.texts().any { it == "Central St, 5" } }
        app.click("Central St, 5")
        app.await("the picked address") { cart.address != null && app.texts().any { it.contains("Central St, 5") } }
    }

    /** Six bottles of milk in the stand-in's cart (above the express shop's minimum), the address, then the cart. */
    private fun openCart() {
        app.server.state.storefront.setItem(cart, 101, 6.0, null)
        openCatalogueWithAddress()
        app.clickId("shoppingCart")
        app.awaitText("Milk 3.2%")
        app.await("the cart's total") { app.texts().any { it.startsWith("688,40") } }
    }

    /** Taps the value button of the order creation row titled [title]. */
    private fun pick(title: String) {
        val label = app.views().filterIsInstance<TextView>().last { it.text.toString().contains(title) }
        val row = label.parent as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { it !== label }.performClick()
        app.idle(500)
    }

    /** The order creation with its replacement option and the card as the payment method. */
    private fun fillOrder() {
        openCart()
        app.clickId("cartButton")
        app.awaitText("Sample City, Central St, 5")
        pick(app.activity.getString(R.string.go_order_creation_replacement_title))
        app.awaitText("Call me")
        app.click("Call me", 300)
        app.click("Select")
        pick(app.activity.getString(R.string.go_order_creation_payment_method_title))
        app.awaitText("credit card")
        app.click("credit card", 300)
        app.click("Select")
    }

    /** The order placed and its card form open. */
    private fun payOrder() {
        fillOrder()
        app.clickId("buttonPay")
        app.await("the card form") { app.top is WebPayController }
    }

    /** The processor confirms the payment and its form returns to the card's return page. */
    private fun confirmPayment() {
        payOrder()
        val order = app.server.state.storefront.orders.last()
        app.server.state.confirmPayment("spargo", order.id)
        val web = app.views().filterIsInstance<WebView>().first()
        (app.top as WebPayController).customWebViewClient.onPageStarted(web, web.url!!.substringBefore("/orders/") + "/payment/return", null)
        app.awaitText("Payment successful")
    }

    /** A paid express order of the member, delivered yesterday in its window (the stand-in's orders are kept in a list). */
    private fun deliveredOrder(): Storefront.Order {
        val state = app.server.state
        val yesterday = LocalDateTime.now().minusDays(1)
        val address = mapOf("city" to "Sample City", "street" to "Central St", "house" to "5",
            "plain_text" to "Sample City, Central St, 5", "short_text" to "Central St, 5")
        val order = Storefront.Order(state.nextNumber(), "SP-000777", "spargo", member, listOf(state.product(101) to 6.0),
            539.4, 0.0, 149.0, yesterday, yesterday to yesterday.plusHours(4), address, "delivery", "call",
            mapOf("full_name" to "Anna Demo", "phone" to "+79001112233", "email" to "anna@example.org"), null)
        state.storefront.orders += order
        state.confirmPayment("spargo", order.id)
        return order
    }

    @Test
    fun onboardingLeadsToTheCatalogue() {
        openOnboarding()
        app.clickId("spar_go_onboarding_button")

        // the express shop's minimum sum and delivery time, as the stand-in's service tells them
        app.awaitText("Promotions")
        assertTrue(app.texts().containsAll(listOf("500", "60")))
        assertTrue(app.requests("/spargo/service?").isNotEmpty())
    }

    @Test
    fun catalogueTakesTheDeliveryAddress() {
        openCatalogueWithAddress()

        assertEquals("Sample City, Central St, 5", cart.address!!["plain_text"])
        assertTrue(app.requests("POST /spargo/addresses").isNotEmpty())
    }

    @Test
    fun categoriesShowTheCatalogue() {
        openCatalogue()
        app.click("All categories")

        app.awaitText("Dairy")
        app.awaitText("Bakery")
    }

    @Test
    fun categoryListsItsProducts() {
        openCatalogue()
        app.click("All categories")
        app.awaitText("Dairy")
        app.click("Dairy")

        app.awaitText("Milk 3.2%")
        app.awaitText("Kefir 1%")
    }

    @Test
    fun productCardShowsTheProduct() {
        openCatalogue()
        app.click("Milk 3.2%")

        app.await("the card") { app.top.javaClass.simpleName == "GoProductCardController" }
        app.awaitText("89,90")
        assertTrue(app.requests("/spargo/products/101").isNotEmpty())
    }

    @Test
    fun searchFindsTheProduct() {
        openCatalogue()
        app.clickId("placeholder")
        app.await("the search") { app.top.javaClass.simpleName == "GoSearchController" }
        app.type("searchView", "Milk")

        app.awaitText("Milk 3.2% 1 l")
        assertTrue(app.requests("/spargo/products/searches?text=Milk").isNotEmpty())
        // a word no product has: the screen says so
        app.type("searchView", "Zebra")
        app.awaitText(app.activity.getString(R.string.nothing_found))
    }

    @Test
    fun favouritesListTheProductMarkedOnItsCard() {
        openCatalogue()
        app.click("Milk 3.2%")
        app.await("the card") { app.top.javaClass.simpleName == "GoProductCardController" }
        app.clickId("favoriteButton")
        app.await("the favourite in the stand-in") { app.requests("POST /spargo/products/favorite").isNotEmpty() }
        // the route the catalogue's favourites button pushes
        app.push(SparRoute.GoFavorite)

        app.await("the favourites") { app.top.javaClass.simpleName == "GoFavoritesController" }
        app.awaitText("Milk 3.2% 1 l")
        // its card opens over the favourites, which back shows again
        app.click("Milk 3.2% 1 l")
        app.await("the card") { app.top.javaClass.simpleName == "GoProductCardController" }
        app.back()
        app.await("the favourites again") { app.top.javaClass.simpleName == "GoFavoritesController" }
    }

    @Test
    fun sharedCartAddsItsProductsToTheCart() {
        openCatalogue()
        // another member shares a cart of two kefirs; its link opens it over the catalogue
        val shop = app.server.state.storefront
        val other = shop.cart("spargo", app.server.state.accounts[1].contactId)
        shop.setItem(other, 102, 2.0, null)
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://go/sharecarts/${shop.shareCart(other)}")))
        app.await("the shared cart") { app.top is GoEvreVelController }
        // it takes one's own cart 2 s after the shop sends it (its debounce): a tap before finds none to add to
        app.idle(3000)

        app.awaitText("Kefir 1% 0.9 l")
        app.awaitText("2 pcs")
        // the row ticked, then the screen's button adds it to the member's cart, which opens
        val screen = app.top as GoEvreVelController
        app.views().filterIsInstance<CheckBox>().first { it !== screen.binding.selectAll }.performClick()
        app.idle(300)
        screen.binding.button.performClick()

        app.await("the kefir in the stand-in's cart") { cart.items[102] == 2.0 }
        app.await("the cart") { app.top.javaClass.simpleName == "GoShoppingCartController" }
        // back past the shared cart is the catalogue, which does not open it again
        app.back().back()
        app.await("the catalogue") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.idle(1500)
        assertEquals(SparRoute.AuthorizedTabs.path, app.activity.router?.currentRouteKey())
    }

    @Test
    fun sharedCartThatIsGoneShowsNothingToAdd() {
        openCatalogue()
        // a link to a cart that was never shared: the stand-in answers 404
        app.push(SparRoute.GoEvreVel(9999))

        app.await("the shared cart's request") { app.requests("/shared_carts/9999").isNotEmpty() }
        app.idle(1000)
        // the screen stays, with no products and its button to add them off
        val screen = app.top as GoEvreVelController
        assertEquals(0, screen.binding.recycler.adapter!!.itemCount)
        assertFalse(screen.binding.button.isEnabled)
    }

    @Test
    fun faqOpensItsPage() {
        openCatalogue()
        // the block of the minimum sum and delivery time
        app.click("500")

        app.await("the FAQ page") { app.top.javaClass.simpleName == "ShopInfoController" }
        app.await("the page's address") { app.views().filterIsInstance<WebView>().firstOrNull()?.url?.endsWith("/questions/") == true }
    }

    @Test
    fun shopInfoOpensItsPage() {
        openCatalogue()
        app.clickId("shopInfoButton")

        app.await("the shop's info page") { app.top.javaClass.simpleName == "ShopInfoController" }
        app.await("the page's address") { app.views().filterIsInstance<WebView>().firstOrNull()?.url != null }
    }

    @Test
    fun cartTakesTheProductAddedInTheCatalogue() {
        openCatalogueWithAddress()
        app.click("89,90")
        app.await("the product in the stand-in's cart") { cart.items[101] == 1.0 }

        app.clickId("shoppingCart")
        app.awaitText("Milk 3.2%")
    }

    @Test
    fun cartBelowTheMinimumSaysTheMinimum() {
        app.server.state.storefront.setItem(cart, 101, 1.0, null)
        openCatalogueWithAddress()
        app.clickId("shoppingCart")
        app.awaitText("Milk 3.2%")

        // the code's own message (its string 0x7f130725) with the express shop's minimum
        app.awaitText(app.activity.getString(0x7f130725, "500"))
    }

    @Test
    fun orderCreationPlacesTheOrderAndOpensTheCardForm() {
        payOrder()

        val order = app.server.state.storefront.orders.last()
        assertEquals("spargo", order.server)
        assertEquals("call", order.replacement)
        assertEquals(6.0, order.items.single().second, 0.0)
        assertTrue(app.requests("POST /spargo/orders/${order.id}/payment").isNotEmpty())
    }

    @Test
    fun orderCreationAsksForTheRequiredFields() {
        openCart()
        app.clickId("cartButton")
        app.awaitText("Sample City, Central St, 5")
        app.clickId("buttonPay")

        app.awaitText(app.activity.getString(R.string.go_order_creation_fill_required))
        assertTrue(app.server.state.storefront.orders.isEmpty())
    }

    /** The recipient's sheet adds a new recipient, who becomes the cart's. */
    @Test
    fun orderCreationTakesANewRecipient() {
        openCart()
        app.clickId("cartButton")
        app.awaitText("Sample City, Central St, 5")
        pick(app.activity.getString(R.string.go_order_creation_recipient_title))
        app.awaitText("Add recipient")
        app.click("Add recipient", 300)
        app.type("name", "Anna Petrova")
        app.type("phone", "9161234567")
        app.type("email", "anna@example.com")
        app.click("Save")

        app.await("the new recipient in the cart") { cart.customer?.get("full_name") == "Anna Petrova" }
    }

    @Test
    fun paymentResultShowsThePaidSum() {
        confirmPayment()

        app.awaitText("688.40")
    }

    @Test
    fun orderHistoryListsThePaidOrder() {
        confirmPayment()
        app.click("Done")

        app.awaitText(app.server.state.storefront.orders.last().number)
    }

    /** The history the paid order's Done shows is left by back to the signed-in tabs. */
    @Test
    fun orderHistoryAfterPayingIsLeftByBackToTheTabs() {
        orderHistoryListsThePaidOrder()
        app.back()

        app.awaitRoute(SparRoute.AuthorizedTabs.path)
        app.awaitText("Coupons")
    }

    @Test
    fun orderHistoryOpenedFromTheCatalogueStays() {
        openCatalogue()
        val order = deliveredOrder()
        // the route the catalogue pushes for its orders
        app.push(SparRoute.GoShopOrdersHistory())
        // the history opens on the active orders; the delivered one is under the other tab
        app.click("Completed")

        app.awaitText(order.number)
        app.idle(1000)
        assertTrue(app.top is GoOrderHistoryController)
    }

    @Test
    fun orderHistoryOpensByItsLink() {
        openCatalogue()
        val order = deliveredOrder()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://go/orders")))
        app.awaitText("Completed")
        app.click("Completed")

        app.awaitText(order.number)
        app.idle(1500)
        assertTrue(app.top is GoOrderHistoryController)
    }

    @Test
    fun adLinkShowsTheAdInItsSheet() {
        openCatalogue()
        // the seed's one ad
        val ad = app.server.state.list("ads").first()
        val text = ad["description"].asString
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://go/ads/${ad["id"].asLong}")))

        app.awaitText(text)
        app.idle(1500)
        assertTrue(app.texts().contains(text))
    }

    @Test
    fun orderDetailShowsTheOrder() {
        confirmPayment()
        app.click("Done")
        app.clickId("activeButton")
        val number = app.server.state.storefront.orders.last().number
        app.awaitText(number)
        app.click(number)

        app.awaitText("Anna Demo")
        app.awaitText("Sample City, Central St, 5")
    }

    @Test
    fun orderDetailPaysTheUnpaidOrderAgain() {
        payOrder()
        val order = app.server.state.storefront.orders.last()
        // leaving the card form lands on the order's detail
        app.back()
        app.await("the order's detail") { app.top.javaClass.simpleName == "GoOrderDetailController" }
        app.awaitText("Awaiting payment")
        app.clickId("pay")

        app.await("the card form again") { app.top is WebPayController }
        assertEquals(2, app.requests("POST /spargo/orders/${order.id}/payment").size)
    }

    /** The card form's toolbar arrow leaves it as the back key does, for the order's detail. */
    @Test
    fun theCardFormsToolbarArrowLeavesIt() {
        payOrder()
        app.tapToolbarBack()

        app.await("the order's detail") { app.top.javaClass.simpleName == "GoOrderDetailController" }
    }

    /** A return page that sends the form on at once still counts: its finish is not lost to the next page's start. */
    @Test
    fun aReturnPageThatMovesOnAtOnceStillShowsTheResult() {
        payOrder()
        val order = app.server.state.storefront.orders.last()
        app.server.state.confirmPayment("spargo", order.id)
        val web = app.views().filterIsInstance<WebView>().first()
        val shop = web.url!!.substringBefore("/orders/")
        val client = (app.top as WebPayController).customWebViewClient
        client.onPageFinished(web, "$shop/payment/return")
        client.onPageStarted(web, "$shop/", null)

        app.awaitText("Payment successful")
    }

    @Test
    fun orderDetailTakesTheRating() {
        openCatalogue()
        val order = deliveredOrder()
        // the route the order history pushes for the order
        app.push(SparRoute.GoOrderDetail(order.id, false))
        app.awaitText("Delivered")
        app.click("Rate the order")
        app.await("the rating sheet") { app.views().filterIsInstance<RatingBar>().size == 2 }
        val (assembly, delivery) = app.views().filterIsInstance<RatingBar>()
        assembly.rating = 4f
        delivery.rating = 5f
        app.idle(300)
        app.clickId("sendButton")

        app.await("the rating in the stand-in") { order.estimation != null }
        assertEquals(80, order.estimation!!["build_quality"].asInt)
        assertEquals(100, order.estimation!!["delivery_quality"].asInt)
    }
}
