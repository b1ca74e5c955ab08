/*
 * Drives SAGScannerPresenter through a view that records every rendered state and feeds barcodes
 * through a subject. The presenter is built on a real ProductScannerModelImpl whose repository
 * talks to a reflective SAGApi; that API logs each price request and answers with one configurable
 * response, while the router records pushed and replaced routes. Each test attaches the presenter,
 * emits one barcode, then checks the logged request, the last rendered state and the opened
 * routes. The checking model's single boolean picks price-checker or scan-and-go behaviour, and
 * trampoline schedulers make every result available as soon as onNext returns.
 */
package com.selsalix.ui_price_checker.shop_scan

import calsalio.DraneVanItem
import com.selsalix.domain_price_checker.shop_scan.ProductScannerModelImpl
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.repositories_price_checker.shop_scan.ProductsRepositoryImpl
import com.selsalix.repositories_price_checker.shop_select.ShopPersistenceImpl
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.models.sag.SAGManualCodeEnabledParameters
import ru.ralvodex.friendsclub.data.network.models.sag.SAGProductPriceResponseNM
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The price checker's scanner and the scan-and-go scan it shares: a scanned barcode is looked
 * up in the chosen shop and shown, or opens the product screen in scan-and-go mode.
 */
@RunWith(RobolectricTestRunner::class)
class SAGScannerPresenterTest {

    /**
     * Every scheduler is trampoline, so the chain from a scanned code to the rendered state runs
     * synchronously inside onNext.
     */
    private val schedulers = object : AppSchedulers {
        override val ioScheduler = Schedulers.trampoline()
        override val computationScheduler = Schedulers.trampoline()
        override val mainThreadScheduler = Schedulers.trampoline()
    }

    /**
     * Strings come back as "res" plus the id and formatted strings as their joined arguments, so
     * texts stay predictable without Android resources.
     */
    private val resourceReader = object : ResourceReader {
        override fun getString(resId: Int): String = "res$resId"
        override fun getFormattedString(resId: Int, vararg args: Any): String = args.joinToString()
    }

    /** (shop, code, exact match) of every price request. */
    private val requests = mutableListOf<Triple<String, String, Boolean>>()
    /**
     * Read each time the proxy handles a price request, so a test that reassigns it before
     * emitting a barcode gets that result; the default's values show up in the assertions below,
     * such as product id 7, name Milk, price 89.9 and discount 9.2.
     */
    private var response: Single<SAGProductPriceResponseNM> = Single.just(
        SAGProductPriceResponseNM(7L, "Milk", "PCE", 89.9, 99.9, 9.2, false, true)
    )

    /**
     * A dynamic proxy implements SAGApi: price lookups are logged and answered with response, the
     * manual-entry check always reports enabled, and any other API method throws, so an unexpected
     * call fails the test.
     */
    private val api = Proxy.newProxyInstance(
        SAGApi::class.java.classLoader, arrayOf(SAGApi::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getProductByShopAndCode" -> {
                // Arguments arrive as shop, code and exact-match flag, the triple the assertions
                // compare.
                requests += Triple(args[0] as String, args[1] as String, args[2] as Boolean)
                response
            }
            "getManualEnterEnabled" -> Single.just(SAGManualCodeEnabledParameters(true, ""))
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SAGApi

    /**
     * Routes the presenter navigated to through push or replace, in order.
     */
    private val opened = mutableListOf<Route>()

    /**
     * push and replace return commands that record the route only when invoked, so a route appears
     * in opened only if the presenter runs the command; the other operations do nothing and
     * hasRoute always answers false.
     */
    private val router = object : Router<Route, RouteContext> {
        override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = { opened += route }
        override fun replace(route: Route, context: RouteContext?): () -> Unit = { opened += route }
        override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {}
        override fun popTo(route: Route): () -> Unit = {}
        override fun popToRoot(): () -> Unit = {}
        override fun back(): () -> Unit = {}
        override fun hasRoute(route: Route): Boolean = false
        override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {}
    }

    /**
     * Emits one value that tells the presenter whether the scan runs in scan-and-go mode.
     */
    private fun checkingModel(isScanGo: Boolean) = object : ScanGoCheckingModel {
        override fun observeFendeMex(): Observable<Boolean> = Observable.just(isScanGo)
        override fun setFendeMex(value: Boolean) {}
    }

    private val onboardingModel = object : ScanGoOnboardingModel {
        override fun observeFirstOpen(): Observable<Boolean> = Observable.just(true)
    }

    /**
     * Both streams never emit and the save methods return the id they were given, so no
     * product-screen data reaches the presenter.
     */
    private val productScreenModel = object : ProductScreenModel {
        override fun observeDraneVanList(): Observable<LceStateGeneric<List<DraneVanItem>, Throwable>> = Observable.never()
        override fun observeDraneVanInfo(): Observable<LceStateGeneric<List<DraneVan>, Throwable>> = Observable.never()
        override fun loadAllUserBuckets() {}
        override fun scheduleRequest(request: ProductScreenModelImpl.Request) {}
        override fun saveDraneVanId(bucketId: Long): Long = bucketId
        override fun getShopId(): Long = 0L
        override fun saveShopId(shopId: Long): Long = shopId
    }

    /**
     * The presenter renders through BaseMviController, so the view is one; it keeps the states.
     */
    class StateView : BaseMviController<ScannerScreen.ViewState, ScannerScreen.View, SAGScannerPresenter>(),
        ScannerScreen.View {
        /**
         * Every state passed to render, oldest first, so last() is the current screen.
         */
        val states = mutableListOf<ScannerScreen.ViewState>()
        /**
         * The only input the tests drive; each onNext is one scanned product code.
         */
        val scanned = PublishSubject.create<String>()
        /**
         * Throws because the tests create the presenter themselves and attach it with attachView.
         */
        override fun createPresenter(): SAGScannerPresenter = throw UnsupportedOperationException()
        override fun render(state: ScannerScreen.ViewState) {
            states += state
        }
        /**
         * Apart from onProductScanned, every intent stream never emits, so no other user action
         * interferes.
         */
        override val onBackPressed: Observable<Unit> = Observable.never()
        override val backDropCanceled: Observable<Unit> = Observable.never()
        override val onQrOrCodeScanned: Observable<String> = Observable.never()
        override val onProductScanned: Observable<String> = scanned
        override val onErrorShown: Observable<Unit> = Observable.never()
        override val onFoundProductShown: Observable<Unit> = Observable.never()
        override val onGoHomePressed: Observable<Unit> = Observable.never()
        override val onGoToDraneVanScreen: Observable<Unit> = Observable.never()
        override val onGoToScanWithExistDraneVan: Observable<Unit> = Observable.never()
        override val onGoToFirstStep: Observable<String> = Observable.never()
        override val onReturnToMainScreen: Observable<Unit> = Observable.never()
        override val onReturnToGeolocation: Observable<Unit> = Observable.never()
    }

    /**
     * JUnit builds a new test instance for each test, so the view, requests, response and opened
     * start fresh every time.
     */
    private val view = StateView()

    /**
     * Preferences live in the Robolectric application, and the key passes shop "15", which the
     * tests expect in every request and result.
     */
    private fun presenter(isScanGo: Boolean): SAGScannerPresenter {
        val preferences = AndroidAppPreferencesImpl(RuntimeEnvironment.getApplication())
        val productScannerModel = ProductScannerModelImpl(
            schedulers,
            ProductsRepositoryImpl(api, resourceReader),
            ShopPersistenceImpl(preferences)
        )
        return SAGScannerPresenter(
            schedulers, resourceReader, router, checkingModel(isScanGo), productScannerModel,
            onboardingModel, productScreenModel, ScannerKey("15", true, false)
        )
    }

    @Test
    fun scannedBarcodeIsPricedInTheChosenShopAndShown() {
        // Attaching subscribes the presenter to the view's streams and renders the first states.
        presenter(isScanGo = false).attachView(view)

        // The key's shop skips the shop QR step.
        assertEquals(false, view.states.last().isScanningShopQR)
        view.scanned.onNext("4600000000017")

        // One request for the key's shop with the code as scanned and exact match true.
        assertEquals(listOf(Triple("15", "4600000000017", true)), requests)
        val product = view.states.last().foundProduct!!
        assertEquals("Milk", product.name)
        // The shop id comes through as a string here but as the Long 15 on the scan-and-go route.
        assertEquals("15", product.shopId)
        // 9.2 % is rounded up to a whole percent.
        assertEquals(10, product.discountPercent)
        // Scanning stays paused while a found product is on screen, and no screen was opened in
        // this mode.
        assertTrue(view.states.last().isScanPaused)
        assertTrue(opened.isEmpty())
    }

    @Test
    fun weighedBarcodeIsLookedUpByItsProductPart() {
        presenter(isScanGo = false).attachView(view)

        // A 13-digit code starting with 2; the request carries only its first seven characters.
        view.scanned.onNext("2123456012349")

        assertEquals("2123456", requests.single().second)
        // The shown product keeps the full scanned code.
        assertEquals("2123456012349", view.states.last().foundProduct!!.barcode)
    }

    @Test
    fun failedLookupShowsTheErrorAndResumesScanning() {
        // Set before the presenter is built, so the first lookup fails with this message.
        response = Single.error(IllegalStateException("not found"))
        presenter(isScanGo = false).attachView(view)

        view.scanned.onNext("4600000000017")

        // The exception message becomes the not-found text, with no product, scanning resumed and
        // the loader gone.
        assertEquals("not found", view.states.last().notFoundError)
        assertNull(view.states.last().foundProduct)
        assertEquals(false, view.states.last().isScanPaused)
        assertEquals(false, view.states.last().isLoading)
    }

    @Test
    fun scanAndGoScanOpensTheProductScreen() {
        // With the checking model emitting true, a found product opens a route instead of being
        // shown.
        presenter(isScanGo = true).attachView(view)

        view.scanned.onNext("4600000000017")

        // A scan-and-go lookup is not an exact match.
        assertEquals(false, requests.single().third)
        // One FendeMex route is pushed; its bucket item takes product id 7 and price 89.9 from the
        // response and shop 15 from the key.
        val item = (opened.single() as SparRoute.FendeMex).bucketItem!!
        assertEquals(7L, item.productId)
        assertEquals(15L, item.shopId)
        assertEquals(89.9, item.price, 0.0)
        // Nothing is shown in the scanner itself.
        assertNull(view.states.last().foundProduct)
    }
}
