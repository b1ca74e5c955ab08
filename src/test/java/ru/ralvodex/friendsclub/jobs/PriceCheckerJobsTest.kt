package ru.ralvodex.friendsclub.jobs

import android.Manifest
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.selsalix.ui_price_checker.shop_scan.ScannerController
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The price checker from the profile tab's tile: the store list, a scanned code's
 * price at the chosen store, and a code the store doesn't know, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PriceCheckerJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private fun openStores() {
        app.launch(signedIn = true)
        app.openProfileTile(app.activity.getString(R.string.profile_more_scan_and_go_price_checker))
        app.awaitRoute(SparRoute.FendeMexShopSelect.path)
    }

    /** Chooses the store on River Street (the list's last) and waits for the scanner. */
    private fun chooseStore() {
        openStores()
        app.awaitText("River St 12")
        app.click(app.activity.getString(R.string.shop_select_choose_on_map))
        app.awaitRoute("/sag/scanner")
    }

    @Test
    fun theStoreListShowsTheClubsStores() {
        openStores()

        // the price checker's partner's stores
        for (shop in app.server.state.shops.filter { it.partnerId == "P1" }) app.awaitText(shop.address)
    }

    @Test
    fun theStoreListsBackButtonLeavesToTheProfile() {
        openStores()
        app.clickId("backButton")

        app.awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    @Test
    fun aScannedCodeShowsItsPriceAtTheChosenStore() {
        chooseStore()
        val milk = app.server.state.productByBarcode("4600000000011")
        app.scan(milk.barcode)

        app.awaitText(milk.name)
        app.awaitText("89,90")
        app.await("the price asked at the store") { app.requests("sag/v1/price/102/${milk.barcode}").isNotEmpty() }
    }

    @Test
    fun weighedProductsShowTheirPricesByTheirScalesCodes() {
        chooseStore()
        // the scales' codes: each product's first seven digits, then the weight
        app.scan("2100301015005")
        app.awaitText("Apples")
        app.awaitText("129,00")
        app.scan("2100302007504")

        app.awaitText("Bananas")
        app.awaitText("99,00")
        app.await("the prices asked by the codes' first seven digits") {
            app.requests("sag/v1/price/102/2100301?").isNotEmpty() && app.requests("sag/v1/price/102/2100302?").isNotEmpty()
        }
    }

    @Test
    fun aCodeTheStoreDoesNotKnowIsNamedAsNotFound() {
        chooseStore()
        app.scan("4600000009999")

        app.awaitText("4600000009999 not found")
    }
}

/** Opens the profile tab and taps its tile named [text], scrolling the tiles' row to it. */
fun AppDriver.openProfileTile(text: String) {
    shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
    val tabs = views().filterIsInstance<BottomNavigationView>().first()
    tabs.selectedItemId = tabs.menu.getItem(tabs.menu.size() - 1).itemId
    awaitInList(text)
    click(text)
}

/** Idles until a shown text contains [text], scrolling the shown lists through their rows meanwhile. */
fun AppDriver.awaitInList(text: String) = awaitInList("'$text'") { texts().any { it.contains(text, ignoreCase = true) } }

/** Idles until [shown] holds, scrolling the shown lists through their rows meanwhile. */
fun AppDriver.awaitInList(what: String, shown: () -> Boolean) {
    var position = 0
    await("$what in a list") {
        shown() || false.also {
            for (list in views().filterIsInstance<RecyclerView>())
                list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(position % it) }
            position++
        }
    }
}

/** Hands [code] to the scanner's armed callback, as its decoder does with a decoded code. */
fun AppDriver.scan(code: String) {
    val scanner = top as ScannerController
    awaitPresenter()
    scanner.activeCallback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
    idle(300)
}

/** Idles until the top screen's presenter takes its events, and a moment for its first state. */
fun AppDriver.awaitPresenter() {
    await("the presenter of ${top.javaClass.simpleName}") { (top as BaseMviController<*, *, *>).events.hasObservers() }
    idle(500)
}

fun AppDriver.awaitRoute(path: String) = await("route $path") { activity.router?.currentRouteKey() == path }

/** Taps the shown toolbar's back (navigation) button. */
fun AppDriver.tapToolbarBack() =
    views().filterIsInstance<ImageButton>().single { it.parent is Toolbar && it.width > 0 && it.height > 0 }.performClick()
