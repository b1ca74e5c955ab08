package ru.ralvodex.friendsclub.jobs

import android.os.Handler
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.selsalix.ui_price_checker.shop_scan.ScannerController
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R

/**
 * Scan&go from the profile tab's tile: onboarding, the store, two scanned products,
 * the basket, step one with the carrier bag, step two, coupons, the processor's payment form and
 * its outcome, on the backend stand-in (the processor's part played by the test).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanGoJobsTest {

    private val app = AppDriver()
    private val member get() = app.server.state.accounts.first()
    private val milk get() = app.server.state.productByBarcode("4600000000011")
    private val bread get() = app.server.state.productByBarcode("4600000000042")

    /** The scanner beeps on each code; the player needs to know the sound. */
    @Before
    fun setUp() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @After
    fun tearDown() = app.stop()

    private fun openOnboarding() {
        app.launch(signedIn = true)
        app.openProfileTile(app.activity.getString(R.string.profile_more_calsalio))
        app.awaitRoute("/sag/onboarding")
    }

    /** Past the onboarding, chooses the store on River Street (the list's last, 102). */
    private fun openScanner() {
        openOnboarding()
        app.clickId("nextButton")
        app.awaitText("River St 12")
        app.click(app.activity.getString(R.string.shop_select_choose_on_map))
        app.awaitRoute("/sag/scanner")
    }

    private fun addToBasket(product: backend.BackendState.Product, code: String = product.barcode) {
        val read = app.requests("getAllItemsFromBucket/").size
        app.scan(code)
        app.awaitRoute("/sag/product")
        app.awaitText(product.name)
        awaitTheBucket(read)
        val added = app.requests("addItemToBucket/").size
        app.clickId("product_screen_add_to_cart_button")
        app.await("${product.name} added") { app.requests("addItemToBucket/").size > added }
    }

    /** The product screen's presenter, once it has read the bucket (found or created) that its add goes into: before that, a tap adds nothing. */
    private fun awaitTheBucket(readsBefore: Int) {
        app.awaitPresenter()
        app.await("the bucket read") { app.requests("getAllItemsFromBucket/").size > readsBefore }
    }

    /** Milk and bread (then bananas by the scales' [bananas] code) scanned and added; the basket opened from the product screen's cart. */
    private fun openBasket(bananas: String? = null) {
        openScanner()
        addToBasket(milk)
        app.clickId("bucketCard")
        app.awaitRoute("/sag/scanner")
        addToBasket(bread)
        if (bananas != null) {
            app.clickId("bucketCard")
            app.awaitRoute("/sag/scanner")
            addToBasket(app.server.state.product(302), bananas)
        }
        app.clickId("shoppingCartView")
        app.awaitRoute("/sag/bucket")
    }

    /** The basket ([fill]: milk and bread) showing [total]: its next step asks for the store's exit code, then opens step one. */
    private fun openStepOne(total: String = "143.90", fill: () -> Unit = ::openBasket) {
        fill()
        app.awaitText(total)
        app.clickId("btnNext")
        app.awaitRoute("/sag/scanner")
        app.scan("https://shop.example/scan-and-go/scan/?link=https://shop.example/shop/102")
        app.awaitRoute("/sag/step/one")
    }

    private fun openStepTwo(total: String = "143.90", fill: () -> Unit = ::openBasket) {
        openStepOne(total, fill)
        app.awaitText(total)
        app.await("the carrier bag's price") { app.requests("price/byProduct/").isNotEmpty() }
        app.awaitPresenter()
        app.clickId("progressButton")
        app.awaitRoute("/sag/step/two")
    }

    /** Step two with SBP chosen, paid: the processor's form opens. */
    private fun pay() {
        openStepTwo()
        app.awaitText(member.email!!)
        payBySbp()
        app.awaitRoute("/sag/webpay")
    }

    private fun payBySbp() {
        app.clickId("paymentMethodCard")
        app.await("the payment methods") { app.views().any { it is PaymentMethodItemView } }
        app.views().first { it is PaymentMethodItemView }.performClick()
        app.idle(500)
        app.clickId("payment_picker_close")
        app.clickId("buttonPay")
    }

    /** Hands [code] to the scanner's view as its decoder does: the view passes it on while it is armed. */
    private fun decode(code: String) {
        val view = (app.top as ScannerController).binding.barcodeView.barcodeView
        val handler = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }.get(view) as Handler.Callback
        handler.handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null)))
        app.idle(300)
    }

    private val orderedBucket get() = app.requests("createOrder/").last().substringAfter("createOrder/").substringBefore("?")

    @Test
    fun theOnboardingLeadsToTheStores() {
        openOnboarding()
        app.clickId("nextButton")

        app.awaitRoute("/sag/shop/select")
        app.awaitText("Central St 1")
        app.awaitText("River St 12")
    }

    @Test
    fun aScannedProductShowsItsPriceAndGoesIntoTheBucket() {
        openScanner()
        val read = app.requests("getAllItemsFromBucket/").size
        app.scan(milk.barcode)
        app.awaitRoute("/sag/product")
        app.awaitText(milk.name)
        app.awaitText("89.90")
        awaitTheBucket(read)
        app.clickId("product_screen_add_to_cart_button")

        app.await("the milk in the bucket") { app.requests("addItemToBucket/").any { it.contains("/${milk.id}?") } }
        app.clickId("shoppingCartView")
        app.awaitRoute("/sag/bucket")
        app.awaitText(milk.name)
    }

    @Test
    fun aCodeTheStoreDoesNotKnowIsNamedAsNotFound() {
        openScanner()
        app.scan("4600000009999")

        app.awaitText("4600000009999 not found")
    }

    @Test
    fun aWeighedProductIsFoundByItsScalesCodeAndGoesIntoTheBucketWithItsWeight() {
        openScanner()
        val read = app.requests("getAllItemsFromBucket/").size
        // the scales' code: the product's first seven digits, then the weight (1.500 kg)
        app.scan("2100301015005")
        app.awaitRoute("/sag/product")
        app.awaitText("Apples")
        app.awaitText("193.50")
        awaitTheBucket(read)
        app.clickId("product_screen_add_to_cart_button")

        app.await("1.5 kg of apples in the bucket") { app.requests("addItemToBucket/").any { it.contains("/301?weight=1.5&") } }
    }

    @Test
    fun theExitCodeIsTakenAfterAWrongOne() {
        openBasket()
        app.clickId("btnNext")
        app.awaitRoute("/sag/scanner")
        app.awaitPresenter()
        decode("https://example.org/not-a-shop")
        decode("https://shop.example/scan-and-go/scan/?link=https://shop.example/shop/102")

        app.awaitRoute("/sag/step/one")
    }

    @Test
    fun theBasketShowsBothProductsAndTheirTotal() {
        openBasket()

        app.awaitInList(milk.name)
        app.awaitInList(bread.name)
        app.awaitText("143.90")
    }

    /** The piece rows' + and −: in the basket two more milks and no bread, at step one one milk less and again more, as step two asks; each row's count and the subtotal follow every tap. */
    @Test
    fun thePieceRowsCountersChangeTheCounts() {
        // a row's + or −, found by the product's name in its row, big enough for a finger
        val tap = { button: Int, product: backend.BackendState.Product ->
            app.awaitInList(product.name)
            app.views().first {
                it.id == button && it.width > 0 && it.height > 0 && (it as android.widget.ImageView).drawable != null &&
                    (it.parent.parent as android.view.View).findViewById<android.widget.TextView>(R.id.textName)?.text == product.name
            }.performClick()
            app.idle(500)
        }
        // each row's count, by its name, and the subtotal, as the stand-in's bucket then holds them
        val shows = { subtotal: String, counts: Map<String, String> ->
            counts.forEach { (name, count) ->
                app.awaitInList("$name × $count") {
                    app.views().any { it.id == R.id.textName && (it as android.widget.TextView).text == name &&
                        (it.parent as android.view.View).findViewById<android.widget.TextView>(R.id.textQuantity)?.text.toString() == count }
                }
            }
            app.await("the subtotal $subtotal") {
                app.views().any { it.id == R.id.item_subtotal_price_text_view2 && (it as android.widget.TextView).text.endsWith(" $subtotal") }
            }
        }
        openBasket()
        app.awaitText("143.90")
        app.awaitPresenter()
        tap(R.id.plusButton, milk)
        shows("233.80", mapOf(milk.name to "2", bread.name to "1"))
        tap(R.id.plusButton, milk)
        shows("323.70", mapOf(milk.name to "3", bread.name to "1"))
        tap(R.id.minusButton, bread)
        shows("269.70", mapOf(milk.name to "3"))
        app.clickId("btnNext")
        app.awaitRoute("/sag/scanner")
        app.scan("https://shop.example/scan-and-go/scan/?link=https://shop.example/shop/102")
        app.awaitRoute("/sag/step/one")
        app.awaitText("269.70")
        app.await("the carrier bag's price") { app.requests("price/byProduct/").isNotEmpty() }
        app.awaitPresenter()
        tap(R.id.minusButton, milk)
        shows("179.80", mapOf(milk.name to "2"))
        tap(R.id.plusButton, milk)
        shows("269.70", mapOf(milk.name to "3"))
        app.clickId("progressButton")

        app.awaitRoute("/sag/step/two")
        app.await("the sum of three milks") { (app.view("totalSum") as android.widget.TextView).text.toString() == "269.7 ₽" }
    }

    @Test
    fun stepOneAddsTheCarrierBag() {
        openStepOne()
        app.awaitText("143.90")
        app.await("the carrier bag's price") { app.requests("price/byProduct/").isNotEmpty() }
        app.awaitPresenter()
        app.awaitInList("the carrier bag's switch") { runCatching { app.view("switchPackage") }.isSuccess }
        app.clickId("switchPackage")

        // the bucket is reloaded alongside the addition, so the shown total may lag behind it
        val bag = app.server.state.product(137808)
        app.await("the bag in the bucket") { app.requests("addItemToBucket/").any { it.contains("/${bag.id}?") } }
        app.awaitText("%.2f".format(java.util.Locale.ROOT, bag.price))
    }

    @Test
    fun stepTwoShowsTheBonusesAndTheReceiptsEmail() {
        openStepTwo()

        app.awaitText(member.email!!)
        app.awaitText("${member.balance} ")
        app.awaitText("143.9")
    }

    @Test
    fun stepTwoAsksTheSumInKopecksLessTheBonusesWrittenOff() {
        // milk and bread (143.90), then the scales' code of 0.875 kg of bananas at 99.00 (86.625, shown as 86.62)
        openStepTwo("230.52") { openBasket("2100302008754") }
        val toPay = { listOf("totalSum", "finalPriceStepTwo").map { (app.view(it) as android.widget.TextView).text.toString() } }

        app.await("the sum to pay") { toPay() == listOf("230.52 ₽", "230.52 ₽") }
        app.clickId("switchBonuses")
        app.type("enterBonuses", "50")
        app.await("the sum less 50 bonuses") { toPay() == listOf("180.52 ₽", "180.52 ₽") }
    }

    @Test
    fun aChosenCouponGoesWithTheBucket() {
        openStepTwo()
        app.clickId("couponCard")
        app.awaitRoute("/sag/coupons")
        for (coupon in member.coupons) app.awaitInList(coupon.coupon["name"].asString)
        val chosen = member.coupons.last()
        app.click(app.activity.getString(R.string.not_applicable))

        app.await("the coupon sent") { app.requests("couponNums=${chosen.number}").isNotEmpty() }
        app.awaitText(app.activity.getString(R.string.deactivate))
    }

    @Test
    fun aCorrectedEmailIsSavedWithTheOrder() {
        openStepTwo()
        app.awaitText(member.email!!)
        app.type("emailEnter", "anna@")
        // the code's own message (its string 0x7f130583)
        app.awaitText(app.activity.getString(0x7f130583))
        app.type("emailEnter", "anna@mail.example")
        payBySbp()
        app.awaitText(app.activity.getString(R.string.sag_email_save_question))
        app.click(app.activity.getString(R.string.sag_email_save_yes))

        app.awaitRoute("/sag/webpay")
        assertEquals(1, app.requests("createOrder/").count { it.contains("email=anna%40mail.example&") && it.contains("saveEmail=true") })
    }

    @Test
    fun payingOpensTheProcessorsForm() {
        pay()

        assertEquals(1, app.requests("createOrder/").count { it.contains("payMethod=SBP") })
        app.await("the order's status asked") { app.requests("getOrderStatus/$orderedBucket").isNotEmpty() }
    }

    @Test
    fun aConfirmedPaymentEndsOnTheSuccessPage() {
        pay()
        app.server.state.confirmPayment("scango", orderedBucket)

        app.awaitRoute("/sag/payment/success")
        app.awaitText(app.activity.getString(R.string.sag_payment_success_title))
    }

    /** The processor's form left by back: step two asks about the payment, with no countdown, and stays as the app comes back. */
    @Test
    fun stepTwoAfterTheProcessorsFormStaysAsTheAppComesBack() {
        pay()
        app.awaitPresenter()
        app.back()
        app.awaitRoute("/sag/step/two")
        app.awaitPresenter()
        // the sheet's question (its string 0x7f130294)
        app.awaitText(app.activity.getString(0x7f130294))
        app.controller.pause().stop().start().resume()
        app.idle(2000)

        assertEquals("/sag/step/two", app.activity.router!!.currentRouteKey())
    }

    /** A paid purchase, its success page's "Back to the start" and the exit-code scanner's close: the paid basket. */
    private fun openPaidBasket() {
        pay()
        app.server.state.confirmPayment("scango", orderedBucket)
        app.awaitRoute("/sag/payment/success")
        app.click(app.activity.getString(R.string.sag_payment_success_back))
        app.awaitRoute("/sag/scanner")
        assertEquals(listOf("/sag/scanner"), app.activity.router!!.conductorRouter.backstack.map { it.tag() })
        app.awaitPresenter()
        app.clickId("stopScanner")
        app.awaitRoute("/sag/bucket")
        app.awaitText("143.90")
    }

    /**
     * Step two keeps the screens under it, so the success page's "Back to the start" pops to the flow's root, not to the
     * paid basket; the paid basket stays the member's, so its back opens the shop's scanner, whose close leaves the flow.
     */
    @Test
    fun aPaidPurchasesBackToTheStartLeavesThePaidBasket() {
        openPaidBasket()
        app.back()
        app.awaitRoute("/sag/scanner")
        app.awaitPresenter()
        app.clickId("stopScanner")

        app.awaitRoute("/authorized/tabs")
    }

    /** The paid basket's Next and the exit code reach its step two again: the stand-in refuses the closed bucket, and its repeat Pay orders nothing. */
    @Test
    fun aPaidBasketsRepeatPayIsRefused() {
        lateinit var paid: String
        openStepTwo { openPaidBasket(); paid = orderedBucket }
        app.awaitText("the bucket is closed")
        val cheques = member.cheques.size
        val asked = app.requests("getOrderStatus/").size
        payBySbp()

        app.await("the repeat order asked") { app.requests("createOrder/").size == 2 }
        assertEquals(paid, orderedBucket)
        app.idle(2000)
        assertEquals("/sag/step/two", app.activity.router!!.currentRouteKey())
        app.awaitText("the bucket is closed")
        assertEquals(asked, app.requests("getOrderStatus/").size)
        assertEquals(cheques, member.cheques.size)
    }

    @Test
    fun aProductScannedAfterAPaidPurchaseGoesIntoANewBasketThatIsPaidInItsTurn() {
        lateinit var paid: String
        openStepTwo("89.90") {
            openPaidBasket()
            paid = orderedBucket
            app.back()
            app.awaitRoute("/sag/scanner")
            addToBasket(milk)
            app.clickId("shoppingCartView")
            app.awaitRoute("/sag/bucket")
        }
        app.awaitText(member.email!!)
        payBySbp()
        app.awaitRoute("/sag/webpay")
        assertNotEquals(paid, orderedBucket)
        app.server.state.confirmPayment("scango", orderedBucket)

        app.awaitRoute("/sag/payment/success")
    }

    @Test
    fun aDeclinedPaymentEndsOnTheErrorPage() {
        pay()
        app.server.state.declinePayment("scango", orderedBucket)

        app.awaitRoute("/sag/payment/error")
        app.awaitText(app.activity.getString(R.string.sag_payment_error_title))
        app.click(app.activity.getString(R.string.sag_payment_error_retry))
        app.await("the bucket cloned") { app.requests("cloneBucket/").any { it.contains("/$orderedBucket?") } }
    }
}
