/*
 * Opens the app's shared dialogs from the screens that use them, works them through their widgets
 * or Robolectric's ShadowDialog, and checks the outcome on screen or on the test server. Each test
 * reaches its screen by real clicks through AppDriver and waits on a text or route before touching
 * a dialog. The dialog under test is then checked with getLatestDialog or by its fragment tag. The
 * class-level tall screen qualifier applies to every test.
 */
package ru.ralvodex.friendsclub.jobs

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.content.DialogInterface
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.dialogs.PermissionsDialog
import ru.ralvodex.friendsclub.ui.core.common.SparTimePickerDialog
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.items.DatePickerView
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The shared dialogs on the screens that open them, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the settings list lays out all its rows.
@Config(qualifiers = "w400dp-h1400dp")
class DialogsJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theBirthdayOpensTheDatePickerAndItsDateIsShown() {
        app.launch()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_more_purchase_list))
        app.clickId("profileHeaderEditButton")
        // Waits until the settings route is on top so the clicks below land on the settings
        // screen.
        app.await("route ${SparRoute.ProfileSettings.path}") { app.activity.router?.currentRouteKey() == SparRoute.ProfileSettings.path }
        // The birthday the server holds; waiting for it ensures the field is bound before it is
        // tapped.
        app.awaitText("01.05.1990")
        // a tap on the birthday lands on the field's overlay, which covers its text
        val field = app.views().filterIsInstance<DatePickerView>().single()
        // The last child is clicked directly rather than the DatePickerView itself, so the click
        // reaches the overlay's listener.
        field.getChildAt(field.childCount - 1).performClick()
        app.idle(300)

        // The cast throws if another dialog opened after the picker, so this also checks that the
        // picker is the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.isShowing)
        // DatePickerDialog months start at zero, so month 6 is July and the field must then show
        // 02.07.1991.
        picker.updateDate(1991, 6, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitText("02.07.1991")
    }

    @Test
    fun theNotificationsScheduleSetsATimeWithTheTimePicker() {
        app.launch()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_more_purchase_list))
        app.clickId("profileHeaderEditButton")
        app.awaitText("01.05.1990")
        // the schedule is the settings list's last row
        val list = app.views().filterIsInstance<RecyclerView>().single()
        // Scrolling to the last adapter position makes the schedule row laid out and findable by
        // its text.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.awaitText(app.activity.getString(R.string.pr_settings_notifications_schedule))
        app.click(app.activity.getString(R.string.pr_settings_notifications_schedule))
        app.awaitText(app.activity.getString(R.string.profile_settings_notification_time_sleep_title_start))
        // the start of the quiet hours, as the sheet shows the stand-in's time in the local zone
        app.click(app.texts().first { it.matches(Regex("\\d\\d:\\d\\d")) })

        val picker = ShadowDialog.getLatestDialog() as SparTimePickerDialog
        assertTrue(picker.isShowing)
        // Hour 23 and minute 15 are expected back as 23:15 in the schedule sheet.
        picker.updateTime(23, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitText("23:15")
    }

    @Test
    fun theGoCartsAddressSearchSheetChangesTheDeliveryAddress() {
        // The cart is seeded in server state before launch, so the app loads it with its item and
        // delivery address already set.
        val cart = app.server.state.storefront.cart("spargo", app.server.state.accounts.first().contactId)
        app.server.state.storefront.setItem(cart, 101, 6.0, null)
        // the member's delivery address, as the catalogue's search sets it
        cart.address = mapOf("city" to "Sample City", "street" to "Central St", "house" to "5",
            "plain_text" to "Sample City, Central St, 5", "short_text" to "Central St, 5")
        app.launch()
        app.clickId("delivery")
        app.await("the Express tile") { app.texts().contains("Express") }
        app.click("Express")
        app.clickId("spar_go_onboarding_button")
        app.clickId("shoppingCart")
        app.awaitText("Central St, 5")
        // the cart's address button warns first, then its sheet searches the stand-in's addresses
        app.clickId("addressButton")
        // Accepts the warning dialog that the address button opens, which leads on to the search
        // sheet.
        app.click(app.activity.getString(R.string.go_shopping_cart_address_loading_dialog_action))
        assertTrue(ShadowDialog.getLatestDialog() is SearchBottomSheetDialog)
        // Picks an address without "Central" so the new choice is sure to differ from the current
        // one.
        val other = app.server.state.list("addresses").first { !it.get("full_address").asString.contains("Central") }
        // Suggestions show as street and house joined by a comma, the same form as the current
        // "Central St, 5".
        val shown = "${other.get("street").asString}, ${other.get("house").asString}"
        app.type("searchInput", other.get("street").asString)
        app.await("the address suggestion") { app.texts().any { it == shown } }
        app.click(shown)

        // Passes only once the server's cart holds the chosen address's full text, not just once
        // the sheet has closed.
        app.await("the cart's new address") { cart.address?.get("plain_text") == other.get("full_address").asString }
    }

    @Test
    fun theScanAndGoBasketClearsAfterItsBottomSheet() {
        app.launch()
        app.openProfileTile(app.activity.getString(R.string.profile_more_calsalio))
        app.clickId("nextButton")
        app.awaitText("River St 12")
        app.click(app.activity.getString(R.string.shop_select_choose_on_map))
        app.awaitRoute("/sag/scanner")
        val milk = app.server.state.productByBarcode("4600000000011")
        app.scan(milk.barcode)
        app.awaitRoute("/sag/product")
        // The product screen's presenter must be ready before the add button does anything.
        app.awaitPresenter()
        app.clickId("product_screen_add_to_cart_button")
        app.await("the milk added") { app.requests("addItemToBucket/").isNotEmpty() }
        app.clickId("shoppingCartView")
        app.awaitRoute("/sag/bucket")
        app.awaitText(milk.name)
        // the basket's delete-all opens the ScanGoBottomSheetDialog, whose button clears the basket
        val bar = app.views().filterIsInstance<Toolbar>().first { it.menu.size() > 0 }
        bar.menu.performIdentifierAction(bar.menu.getItem(0).itemId, 0)
        app.idle(300)
        assertTrue(ShadowDialog.getLatestDialog() is ScanGoBottomSheetDialog)
        app.click(app.activity.getString(R.string.clear_your_cart))

        app.await("the basket cleared in the stand-in") { app.requests("/clearBucket/").isNotEmpty() }
    }

    @Test
    fun theScannerExplainsTheCameraPermissionWhenItIsDenied() {
        app.launch()
        app.openProfileTile(app.activity.getString(R.string.profile_more_calsalio))
        // The camera is denied before the scanner opens, so the scanner has to ask for it.
        shadowOf(app.activity.application).denyPermissions(Manifest.permission.CAMERA)
        app.clickId("nextButton")
        app.awaitText("River St 12")
        app.click(app.activity.getString(R.string.shop_select_choose_on_map))
        app.awaitRoute("/sag/scanner")
        // the member says no to the camera
        app.await("the camera asked") { shadowOf(app.activity).lastRequestedPermission != null }
        val asked = shadowOf(app.activity).lastRequestedPermission
        // No system dialog answers the request, so the denial is delivered by hand with the same
        // request code and permissions the app asked for.
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        app.idle(500)

        // The explanation is a fragment found by its tag, not a Dialog tracked by ShadowDialog.
        val dialog = app.activity.supportFragmentManager.findFragmentByTag("PermissionsDialog")
        assertTrue(dialog is PermissionsDialog)
        app.awaitText(app.activity.getString(R.string.string_7f13052a))
    }
}
