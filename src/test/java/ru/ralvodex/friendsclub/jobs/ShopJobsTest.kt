package ru.ralvodex.friendsclub.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import backend.Storefront
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusController
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayController
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryController
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpController
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingController
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen

/**
 * The online shop from the shop tab, on the backend stand-in: the whole
 * path from the catalogue to a paid order in the history, and the shop's jobs one by one.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// a tall screen, so the lists lay out every row they hold
@Config(qualifiers = "w400dp-h1400dp")
class ShopJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val member get() = app.server.state.accounts.first().contactId
    private val shop get() = app.server.state.storefront
    private val cart get() = shop.cart("westpower", member)

    /** Opens the online shop's catalogue as a user does: the shop tab, then the online shop. */
    private fun openCatalogue() {
        app.launch(signedIn = true)
        app.clickId("delivery")
        app.awaitText("Online shop").click("Online shop")
        app.awaitText("Dairy")
    }

    /**
     * Touches the middle of the word [text] as a finger does, once the word shows whole (no line cut
     * off, no word broken over lines) on a control at least 48 dp each way. Like a user, it looks
     * first: the screen has a second to settle.
     */
    private fun tapWord(text: String, wait: Long = 1500) {
        app.awaitText(text).idle(1000)
        val word = app.views().filterIsInstance<TextView>().last { it.text.toString() == text }
        word.requestRectangleOnScreen(Rect(0, 0, word.width, word.height), true)
        app.idle(300)
        val control = generateSequence(word as View) { it.parent as? View }.first { it.isClickable }
        val shown = Rect()
        val lines = word.layout
        assertTrue("'$text' shows whole", word.getGlobalVisibleRect(shown) && shown.height() == word.height &&
            lines.height <= word.height - word.totalPaddingTop - word.totalPaddingBottom &&
            (0 until lines.lineCount - 1).all { text[lines.getLineEnd(it) - 1] == ' ' })
        val finger = 48 * word.resources.displayMetrics.density
        assertTrue("'$text' on a ${control.width}x${control.height} control", control.width >= finger && control.height >= finger)
        app.touch(word, wait)
    }

    /** Taps the row of a dialog's or screen's list whose text contains [text]. */
    private fun tapItem(text: String, wait: Long = 1500) {
        app.await("row '$text'") { app.texts().any { it.contains(text) } }
        val view = app.views().filterIsInstance<TextView>().last { it.text.toString().contains(text) }
        var child: View = view
        var parent = view.parent
        while (parent is View && parent !is AdapterView<*>) {
            child = parent
            parent = parent.parent
        }
        if (parent is AdapterView<*>) {
            val position = parent.getPositionForView(child)
            parent.performItemClick(child, position, parent.getItemIdAtPosition(position))
            app.idle(wait)
        } else {
            app.click(text, wait)
        }
    }

    /**
     * Taps the plus button in the cart row that shows [title] and waits until the row shows the new
     * quantity. The list lets one plus tap through in 200 ms (its throttle), so a tap comes after that.
     */
    private fun plusIn(title: String) {
        fun id(name: String) = app.activity.resources.getIdentifier(name, "id", app.activity.packageName)
        app.idle(300)
        fun row() = generateSequence(app.views().filterIsInstance<TextView>().last { it.text.toString() == title } as View) {
            it.parent as? View
        }.first { it is ViewGroup && it.findViewById<View>(id("plusButton")) != null }
        fun count() = row().findViewById<TextView>(id("counterEditText"))!!.text.toString()
        val before = count()
        row().findViewById<View>(id("plusButton"))!!.performClick()
        app.await("$title past $before") { count() != before }
    }

    @Test
    fun theWholePathFromTheCatalogueToAPaidOrderInTheHistory() {
        openCatalogue()
        // two products from their cards
        app.click("Dairy").awaitText("Cheese").click("Cheese")
        app.awaitText("Cheese Classic").click("Cheese Classic")
        app.awaitText("Add to cart").click("Add to cart")
        app.await("cheese in the cart") { cart.items[121] == 1.0 }
        app.back().back()
        app.awaitText("Milk").click("Milk")
        app.awaitText("Kefir").click("Kefir")
        app.awaitText("Add to cart").click("Add to cart")
        app.await("kefir in the cart") { cart.items[102] == 1.0 }
        app.back()

        // the cart: more cheese, up to the minimal order
        app.awaitText("Shopping cart total").click("Shopping cart total")
        app.awaitText("Cheese Classic 200 g")
        repeat(4) { plusIn("Cheese Classic 200 g") }
        app.await("five cheeses") { cart.items[121] == 5.0 }
        app.awaitText("1 169,50")

        // delivery: the contact the shop knows, courier, an address, a day and a window
        app.click("checkout").awaitText("Anna Demo")
        app.await("the contact's next") { app.view("deliveryContactControllerNextBtn").isEnabled }
        app.clickId("deliveryContactControllerNextBtn", 3000)
        app.clickId("shippingMethodInput")
        tapItem("Courier")
        app.clickId("shippingAddressInput")
        app.type("textInput", "Garden", 2500)
        tapItem("Garden St, 17")
        app.clickId("saveButton", 3000)
        app.await("the address in the cart") { cart.address?.get("street") == "Garden St" }
        app.clickId("shippingDateInput")
        val day = app.server.state.storefront.slots("westpower").last().first
        tapItem(day.dayOfMonth.toString() + " ")
        app.clickId("shippingTimeInput")
        tapItem("%02d:00".format(day.hour))
        app.clickId("shippingControllerNextBtn", 3000)
        app.await("the slot in the cart") { cart.slot?.first == day }

        // what to do with a missing item, then the order's summary
        tapItem("Call me")
        app.clickId("submitButton", 3000)
        app.awaitText("Garden St, 17")
        app.awaitText("1 368,50")

        // pay by card: the processor's form, confirmed in the bank's place
        app.click("Choose a payment method")
        tapItem("credit card")
        app.clickId("controllerProcessOrderPayBtn", 3000)
        app.await("the order placed") { shop.orders.isNotEmpty() && cart.items.isEmpty() }
        val order = shop.orders.single()
        app.await("the processor's form") { app.views().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        val web = app.views().filterIsInstance<WebView>().last()
        val form = shadowOf(web).lastLoadedUrl
        assertTrue(form, form.endsWith("/westpower/orders/${order.id}/payment/form"))
        app.server.state.confirmPayment("westpower", order.id)
        shadowOf(web).webViewClient.onPageStarted(web, form.substringBefore("/orders/") + "/payment/return", null)
        app.awaitText(app.activity.getString(R.string.payment_success_card))
        app.awaitText("1368.50")

        // the shop's result closes onto its order history, where the order stands
        app.clickId("controllerPaymentSuccessNextBtn")
        app.awaitText(order.number)
    }

    /** The cart's sum on the cart buttons of the catalogue and of a product list, in kopecks as on the sub-category's. */
    @Test
    fun theCatalogueAndAProductListShowTheCartsSumOnTheirCartButtons() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 1.0, null)
        shop.setItem(cart, 101, 1.0, null)
        app.clickId("delivery")
        app.awaitText("Online shop").click("Online shop")
        app.awaitText("Shopping cart total: 308,90")
        app.awaitText("Dairy").click("Dairy").awaitText("Milk").click("Milk")
        app.awaitText("Kefir 1% 0.9 l").awaitText("Shopping cart total: 308,90")
    }

    @Test
    fun theSearchFromTheCatalogueShowsTheProductsFound() {
        openCatalogue()
        app.clickId("placeholder")
        app.type("queryText", "kefir")
        app.awaitText("Kefir 1% 0.9 l")
        assertTrue(app.requests("products/searches?text=kefir").isNotEmpty())
        // a word no product has: the screen says so
        app.type("queryText", "zebra")
        app.awaitText(app.activity.getString(R.string.nothing_found))
    }

    @Test
    fun theWholeCatalogueFromTheMenuLeadsToACategorysProducts() {
        openCatalogue()
        tapWord("Catalogue")
        app.await("the catalogue") { app.top is CategoryController }
        tapWord("Bakery")
        app.awaitText("Rye bread 400 g")
    }

    /** The whole catalogue's switch turns its grid into a list and back; the list's rows open their products. */
    @Test
    fun theWholeCataloguesSwitchShowsItsCategoriesAsAList() {
        openCatalogue()
        tapWord("Catalogue")
        app.await("the catalogue") { app.top is CategoryController }
        fun shows(id: Int) = app.views().any { it.id == id }
        app.clickId("viewTypeBtn")
        app.await("the list's rows") { !shows(R.id.categoryGrid) && app.texts().containsAll(listOf("Dairy", "Bakery", "Drinks")) }
        app.clickId("viewTypeBtn")
        app.await("the grid") { shows(R.id.categoryGrid) && !shows(R.id.categoryList) }
        app.clickId("viewTypeBtn")
        app.await("the list") { shows(R.id.categoryList) && !shows(R.id.categoryGrid) }
        tapWord("Bakery")
        app.awaitText("Rye bread 400 g")
    }

    /** The catalogue's category tiles, on the shop tab, show their names and open their lists. */
    @Test
    fun aCategoryTileOnTheShopTabOpensItsList() {
        openCatalogue()
        tapWord("Fruit and vegetables")
        app.awaitText("Apples")
    }

    @Test
    fun theMenusOrderHistoryListsTheMembersOrders() {
        app.launch(signedIn = true)
        val state = app.server.state
        val yesterday = LocalDateTime.now().minusDays(1)
        val order = Storefront.Order(state.nextNumber(), "WP-000778", "westpower", member, listOf(state.product(101) to 2.0),
            179.8, 0.0, 199.0, yesterday, yesterday to yesterday.plusHours(4), mapOf("plain_text" to "Sample City, Central St, 5"),
            "courier", "call", mapOf("full_name" to "Anna Demo", "phone" to "+79001112233", "email" to "anna@example.org"), null)
        shop.orders += order
        app.clickId("delivery")
        app.awaitText("Online shop").click("Online shop")
        tapWord("Order history")
        app.awaitText(order.number)
    }

    @Test
    fun theShopHelpOpensItsPage() {
        openCatalogue()
        tapWord("How to buy")
        app.await("the help page") {
            (app.top as? ShopHelpController)?.binding?.controllerShopHelpWebview?.let { shadowOf(it).lastLoadedUrl }?.endsWith("/shop/help") == true
        }
    }

    @Test
    fun aScannedBarcodeOpensItsProductCard() {
        openCatalogue()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.clickId("barcodeButton")
        app.await("the scanner") { app.top is BarcodeSearchController && (app.top as BarcodeSearchController).events.hasObservers() }
        // the code as the scanner's decoder hands it over
        val scanner = (app.view("barcodeView") as DecoratedBarcodeView).barcodeView
        fun decoded(code: String) {
            val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
            callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
        }
        // a code the catalogue doesn't know: the code's own message, and the scanner goes on
        decoded("4600000009999")
        app.awaitText(app.activity.getString(R.string.error_collection))
        app.await("the scanner again") { app.top is BarcodeSearchController && BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) != null }
        decoded("4600000000028")
        app.awaitText("Add to cart").awaitText("Kefir 1% 0.9 l")
        assertTrue(app.requests("products/barcode_search?barcode=4600000000028").isNotEmpty())
    }

    /** The delivery form from the catalogue's address, once it shows. */
    private fun openDelivery(): DeliveryController {
        openCatalogue()
        app.awaitText("Address not selected").click("Address not selected")
        app.await("the delivery form") { (app.top as? DeliveryController)?.shippingMethodBinding?.textInput?.isShown == true }
        return app.top as DeliveryController
    }

    @Test
    fun theDeliveryFromTheCatalogueAddressSavesTheCourierAndTheAddress() {
        openDelivery().shippingMethodBinding!!.textInput.performClick()
        tapItem("Courier")
        app.await("courier in the cart") { cart.shippingMethod == "courier" }
        (app.top as DeliveryController).shippingAddressBinding!!.textInput.performClick()
        app.await("the address search") { app.top.javaClass.simpleName == "AddressSearchController" }
        app.type("textInput", "Garden", 2500)
        tapItem("Garden St, 17")
        app.clickId("saveButton", 3000)
        app.await("the address on the form") { app.top is DeliveryController && app.texts().any { it.contains("Garden St, 17") } }
        app.type("secondInput", "12")
        (app.top as DeliveryController).controllerBinding!!.nextButton.performClick()
        app.await("the address and its flat in the cart") { cart.address?.get("street") == "Garden St" && cart.address?.get("flat") == "12" }
        // the saved form closes onto the catalogue's tab
        app.await("the tabs") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.awaitText("Dairy")
    }

    @Test
    fun aPickupShopChosenOnTheDeliveryFormGoesIntoTheCart() {
        openDelivery().shippingMethodBinding!!.textInput.performClick()
        tapItem("Pickup at a store")
        app.await("the shop's button") { (app.top as DeliveryController).selfPickupStoreBinding!!.button.isShown }
        (app.top as DeliveryController).selfPickupStoreBinding!!.button.performClick()
        app.await("the pickup shops") { app.requests("westpower/stores").isNotEmpty() }
        app.click(app.activity.getString(R.string.shops_tab_list))
        app.clickId("chooseShopButton")
        app.await("the shop in the cart") { cart.shippingMethod == "self" && app.server.state.shops.any { it.id == cart.store } }
        // back on the form, which names it
        app.awaitText(app.server.state.shops.first { it.id == cart.store }.name)
    }

    @Test
    fun aWrongCouponCodeInTheCartShowsTheShopsMessageAndARightOneIsTaken() {
        shop.setItem(cart, 121, 1.0, null)
        openCatalogue()
        app.awaitText("Shopping cart total").click("Shopping cart total")
        app.awaitText("Cheese Classic 200 g")
        app.type("editText", "WRONG1")
        app.clickId("submitButton")
        app.awaitText("no such promo code")
        assertTrue(cart.coupons.isEmpty())
        app.type("editText", "WELCOME10")
        app.clickId("submitButton")
        app.await("the coupon in the cart") { cart.coupons == listOf("WELCOME10") }
    }

    /** A cart row with no description, as a one-unit product's, keeps its price view shown. */
    @Test
    fun aCartRowWithNoDescriptionKeepsItsPriceShown() {
        shop.setItem(cart, 121, 1.0, null)
        openCatalogue()
        app.awaitText("Shopping cart total").click("Shopping cart total")
        app.awaitText("Cheese Classic 200 g").idle(300)
        val row = generateSequence(app.views().filterIsInstance<TextView>().last { it.text.toString() == "Cheese Classic 200 g" } as View) {
            it.parent as? View
        }.first { it is ViewGroup && it.findViewById<View>(R.id.shopping_cart_item_view_total_price) != null }
        assertTrue("the row's price shows", row.findViewById<View>(R.id.shopping_cart_item_view_total_price)!!.visibility == View.VISIBLE)
    }

    @Test
    fun anOrderUnderTheMinimumShowsTheShopsMessage() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 1.0, null)
        cart.address = mapOf("city" to "Sample City", "street" to "Garden St", "house" to "17",
            "plain_text" to "Sample City, Garden St, 17", "short_text" to "Garden St, 17")
        // the cart's checkout opens the summary of the cart being ordered
        app.push(SparRoute.ShoppingCartDetail)
        app.awaitText("Choose a payment method").click("Choose a payment method")
        tapItem("credit card")
        app.clickId("controllerProcessOrderPayBtn", 3000)
        app.awaitText("below the minimal order")
        assertTrue(shop.orders.isEmpty())
    }

    @Test
    fun aFavouriteProductIsListedInTheFavourites() {
        openCatalogue()
        app.click("Dairy").awaitText("Cheese").click("Cheese")
        app.awaitText("Cheese Classic").click("Cheese Classic")
        app.awaitText("Add to cart").clickId("favoriteButton")
        app.await("the favourite sent") { app.requests("POST /catalog/products/favorite").isNotEmpty() }
        app.back().back().back()
        tapWord("Favourites")
        app.await("the favourites") { app.activity.router?.currentRouteKey() == SparRoute.Favorite.path }
        app.awaitText("Cheese Classic 200 g")
    }

    @Test
    fun theOrderSummaryAsksForAPaymentMethodBeforeItPays() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 5.0, null)
        // the cart's checkout opens the summary of the cart being ordered
        app.push(SparRoute.ShoppingCartDetail)
        app.awaitText("1 095,00")
        app.clickId("controllerProcessOrderPayBtn", 2000)
        // the code's own message (its string 0x7f13056b), and no order
        app.await("the message") { app.texts().count { it == app.activity.getString(0x7f13056b) } == 2 }
        assertTrue(shop.orders.isEmpty())
    }

    /** The summary of a courier cart with no delivery window yet lists its method and address alone: no "null", no stray comma. */
    @Test
    fun theOrderSummaryWithNoDeliveryWindowListsTheMethodAndTheAddress() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 5.0, null)
        cart.shippingMethod = "courier"
        cart.address = mapOf("city" to "Sample City", "street" to "Garden St", "house" to "17",
            "plain_text" to "Sample City, Garden St, 17", "short_text" to "Garden St, 17")
        app.push(SparRoute.ShoppingCartDetail)
        app.awaitText("Courier, Sample City, Garden St, 17")
    }

    @Test
    fun aFastPaymentFromTheOrderSummaryEndsOnItsResultOnceTheBankHasPaid() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 5.0, null)
        cart.address = mapOf("city" to "Sample City", "street" to "Garden St", "house" to "17",
            "plain_text" to "Sample City, Garden St, 17", "short_text" to "Garden St, 17")
        // a bank's app that takes the fast payment's link
        shadowOf(app.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "bank.app"; name = "bank.app.Pay" } })
        app.push(SparRoute.ShoppingCartDetail)
        app.awaitText("Choose a payment method").click("Choose a payment method")
        tapItem(app.activity.getString(R.string.payment_method_sbp))
        app.clickId("controllerProcessOrderPayBtn", 3000)
        val order = shop.orders.single()
        // the bank's app returns to the summary
        app.await("the bank's app") { shadowOf(app.activity).nextStartedActivity != null }
        app.top.onActivityResult(992, Activity.RESULT_OK, null)
        app.await("the payment's status") { app.top is SbpPaymentStatusController }
        app.server.state.confirmPayment("westpower", order.id)
        app.clickId("paymentComplete")
        app.awaitText(app.activity.getString(R.string.payment_success_sbp))
    }

    @Test
    fun aSharedCartsLinkShowsItsProductsThatGoIntoOnesOwnCart() {
        app.launch(signedIn = true)
        shop.setItem(cart, 102, 2.0, null)
        val id = shop.shareCart(cart)
        shop.setItem(cart, 102, 0.0, null)
        val cartsAsked = app.requests("westpower/my_cart").size
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://onlinestore/sharecarts/$id")))
        app.awaitText("Kefir 1% 0.9 l")
        assertTrue(app.requests("westpower/shared_carts/$id").isNotEmpty())
        app.await("the button") { app.view("bottomButton").isEnabled }
        // The screen takes one's own cart 2 s after the shop sends it (its debounce); a tap before
        // that finds no cart to add to and goes nowhere.
        app.await("one's own cart asked") { app.requests("westpower/my_cart").size > cartsAsked }
        app.idle(3000)
        app.clickId("bottomButton")
        app.await("kefir in one's own cart") { cart.items[102] == 2.0 }
        // the cart opens over it, and it over the tabs: back past both is the shop's catalogue
        app.await("the cart") { app.activity.router?.currentRouteKey() == SparRoute.ShoppingCart(null).path }
        app.back().back()
        app.await("the tabs") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.awaitText("Dairy")
    }

    /** A product's link, opened on the card tab, shows its card over the tabs; back from it is the shop's catalogue. */
    @Test
    fun aProductsLinkOpensItsCardOverTheCatalogue() {
        app.launch(signedIn = true)
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://onlinestore/products/101")))
        app.await("the product card") { app.activity.router?.currentRouteKey() == SparRoute.ProductCard(null, 101).path }
        app.awaitText("Milk 3.2% 1 l")
        app.back()

        app.await("the tabs") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.awaitText("Dairy")
    }

    /** A product's card opened by its link offers it at its price: full without a discount, less it with one. */
    @Test
    fun aProductsCardFromItsLinkShowsItsPriceOnTheAddButton() {
        app.launch(signedIn = true)
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://onlinestore/products/121")))
        app.awaitText("Add to cart: 219,00")
        app.back()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://onlinestore/products/101")))
        app.awaitText("Add to cart: 89,90")
    }

    @Test
    fun thePriceFilterFromTheProductListNarrowsItsProducts() {
        openCatalogue()
        app.click("Dairy").awaitText("Milk").click("Milk")
        app.awaitText("Milk 3.2% 1 l").awaitText("Kefir 1% 0.9 l")
        app.clickId("filter")
        app.await("the filter") { app.top is ProductFilterController }
        app.awaitText("Price")
        app.type("valueTo", "80")
        app.clickId("apply")
        app.await("only the kefir") { app.top !is ProductFilterController && app.texts().none { it == "Milk 3.2% 1 l" } }
        app.awaitText("Kefir 1% 0.9 l")
    }

    @Test
    fun anAlcoholCategoryAsksForTheAgeFirst() {
        // a member whose birthday the shop does not know
        app.server.state.accounts.first().birthDate = null
        openCatalogue()
        tapWord("Drinks")
        app.awaitText("Wine").click("Wine")
        app.awaitText(app.activity.getString(2131952254))
        assertTrue(app.texts().none { it == "Red wine 0.75 l" })
        app.click(app.activity.getString(2131952253))
        app.awaitText("Red wine 0.75 l")
    }

    @Test
    fun anAlcoholCategorySaysNoToAMemberUnder18() {
        // the code's own message (its string 2131952264) on a birthday under 18, and no wine
        app.server.state.accounts.first().birthDate = LocalDate.now().minusYears(16)
        openCatalogue()
        app.awaitText("Drinks").click("Drinks")
        app.awaitText("Wine").click("Wine")
        app.awaitText(app.activity.getString(2131952264))
        app.click(app.activity.getString(2131952265))
        assertTrue(app.texts().none { it == "Red wine 0.75 l" })
    }

    @Test
    fun theFastPaymentErrorLeadsBackToTheOrder() {
        app.launch(signedIn = true)
        app.clickId("delivery")
        app.push(SparRoute.SbpError)
        app.awaitText("did not go through")
        app.click("Back to the order")
        app.await("the screen closed") { app.activity.router!!.conductorRouter.backstack.none { it.tag() == SparRoute.SbpError.path } }
    }

    @Test
    fun theCardPaymentErrorSaysSoAndCloses() {
        app.launch(signedIn = true)
        shop.setItem(cart, 121, 5.0, null)
        cart.address = mapOf("city" to "Sample City", "street" to "Garden St", "house" to "17",
            "plain_text" to "Sample City, Garden St, 17", "short_text" to "Garden St, 17")
        // the order's summary, where the cart's checkout ends
        app.push(SparRoute.ShoppingCartDetail)
        app.awaitText("Choose a payment method").click("Choose a payment method")
        tapItem("credit card")
        app.clickId("controllerProcessOrderPayBtn", 3000)
        // the processor's form returns with the payment the bank has not made
        app.await("the processor's form") { app.views().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        val web = app.views().filterIsInstance<WebView>().last()
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl.substringBefore("/orders/") + "/payment/return", null)
        app.awaitText(app.activity.getString(R.string.payment_error_description))
        app.clickId("btnNext")
        app.await("the order's details") { app.activity.router?.currentRouteKey() == SparRoute.PayOrderDetail(0, false).path }
    }

    /** Paid again by card from the order's details the error's Next shows: the form's back comes to the details, which stay. */
    @Test
    fun theOrdersDetailsPaidAgainByCardAreLeftByTheFormsBack() {
        theCardPaymentErrorSaysSoAndCloses()
        app.awaitText(app.activity.getString(R.string.payment_methods_credit_card)).clickId("controllerProcessOrderPayBtn", 3000)
        app.await("the processor's form again") { app.top is WebPayController }
        app.back(3000)
        assertTrue(app.top is OrderDetailController)
    }

    /** The online shop's ad link, opened on the card tab, shows the shop tab's catalogue with the ad in its sheet. */
    @Test
    fun anAdLinkFromTheCardTabShowsTheAdInItsSheet() {
        app.launch(signedIn = true)
        val ad = app.server.state.list("ads").first()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://onlinestore/ads/${ad["id"].asLong}")))

        app.awaitText(ad["description"].asString)
        app.awaitText(ad["title"].asString)
        app.awaitText("Dairy")
    }

    /** A courier order of five cheeses to the member's address, from the catalogue's cart through the contact step to shipping. */
    private fun openShipping() {
        shop.setItem(cart, 121, 5.0, null)
        cart.shippingMethod = "courier"
        cart.address = mapOf("city" to "Sample City", "street" to "Garden St", "house" to "17",
            "plain_text" to "Sample City, Garden St, 17", "short_text" to "Garden St, 17")
        openCatalogue()
        app.click("Shopping cart total").click("checkout").awaitText("Anna Demo")
        app.await("the contact's next") { app.view("deliveryContactControllerNextBtn").isEnabled }
        app.clickId("deliveryContactControllerNextBtn", 3000)
    }

    /** Picks the shipping form's last day and its window, then Next to the replacement step. */
    private fun slotAndNext() {
        val day = shop.slots("westpower").last().first
        app.clickId("shippingDateInput")
        tapItem(day.dayOfMonth.toString() + " ")
        app.clickId("shippingTimeInput")
        tapItem("%02d:00".format(day.hour))
        app.clickId("shippingControllerNextBtn", 3000)
        app.awaitRoute(SparRoute.ReplacementOptionsShoppingCart.path)
    }

    /** Back from the replacement step stays on the shipping form, whose next opens the step again. */
    @Test
    fun backFromTheReplacementStepStaysOnTheShipping() {
        openShipping()
        slotAndNext()

        app.tapToolbarBack()
        // the shipping form shows again and stays: the form it sent does not open the step once more
        app.idle(3000).awaitRoute(SparRoute.Shipping.path)
        slotAndNext()
    }

    /** A state that hides the date and time hides just their section: the form and its next still show. */
    @Test
    fun theShippingsHiddenDateSectionLeavesTheFormShown() {
        openShipping()
        app.awaitRoute(SparRoute.Shipping.path)
        val shipping = app.top as ShippingController
        app.await("the shipping form") { shipping.binding.shippingControllerNextBtn.isShown }
        shipping.renderState((shipping.stateHolder as ShippingScreen.ViewState).copy(isDateTimeVisible = false))
        assertTrue(!shipping.shippingDateBinding!!.shippingDateInput.isShown && shipping.binding.shippingControllerNextBtn.isShown)
    }

    /** The order history the card payment's result closes onto is left by its toolbar back to the signed-in tabs. */
    @Test
    fun theHistoryAfterACardPaymentIsLeftByItsToolbarBackToTheTabs() {
        openShipping()
        slotAndNext()
        tapItem("Call me")
        app.clickId("submitButton", 3000)
        app.awaitText("Choose a payment method").click("Choose a payment method")
        tapItem("credit card")
        app.clickId("controllerProcessOrderPayBtn", 3000)
        app.await("the processor's form") { app.views().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        val order = shop.orders.single()
        app.server.state.confirmPayment("westpower", order.id)
        val web = app.views().filterIsInstance<WebView>().last()
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl.substringBefore("/orders/") + "/payment/return", null)
        app.awaitText(app.activity.getString(R.string.payment_success_card)).clickId("controllerPaymentSuccessNextBtn")
        app.awaitText(order.number)

        app.tapToolbarBack()
        app.awaitRoute(SparRoute.AuthorizedTabs.path)
        app.clickId("delivery").awaitText("Online shop")
    }
}
