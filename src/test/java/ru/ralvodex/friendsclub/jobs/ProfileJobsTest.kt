package ru.ralvodex.friendsclub.jobs

import com.google.android.material.textfield.TextInputEditText
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.items.InputCheckedView
import ru.ralvodex.friendsclub.ui.core.items.InputCheckedViewModel_
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The profile tab: its menu, the profile settings and the shopping list, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the profile tab's lists lay out all their rows.
@Config(qualifiers = "w400dp-h1400dp")
class ProfileJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val account get() = app.server.state.accounts.first()

    private fun openProfile() {
        app.launch()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_more_purchase_list))
    }

    @Test
    fun theProfileTabOffersItsMenuForAMemberWithACard() {
        openProfile()

        app.await("the profile asked") { app.requests("/spar/Contact/Get").isNotEmpty() }
        app.awaitText(app.activity.getString(R.string.profile_exit))
        // The member's card is bound, so the menu offers no card to attach.
        assertFalse(app.texts().contains(app.activity.getString(R.string.profile_attach_card)))
    }

    private fun openSettings() {
        openProfile()
        app.clickId("profileHeaderEditButton")
        app.await("route ${SparRoute.ProfileSettings.path}") { app.activity.router?.currentRouteKey() == SparRoute.ProfileSettings.path }
        app.awaitText(account.birthDate!!.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        // the names stay in their rows once the profile has come
        app.awaitText(account.lastName!!)
    }

    private fun edit(index: Int, text: String) {
        val edit = app.views().filterIsInstance<TextInputEditText>()[index]
        edit.requestFocus()
        edit.setText(text)
        app.idle(800)
    }

    @Test
    fun theSettingsSaveTheNewName() {
        openSettings()
        edit(0, "Annette")
        app.clickId("profileSettingsControllerSubmitButton")

        app.await("the name saved") { account.firstName == "Annette" }
    }

    @Test
    fun theSettingsRefuseANameWithAMark() {
        openSettings()
        edit(0, "Anna!")
        app.clickId("profileSettingsControllerSubmitButton")

        app.awaitText(app.activity.getString(R.string.string_7f1305f5))
        assertEquals("Anna", account.firstName)
    }

    /** A name row bound afresh with a valid name shows the check mark at once. */
    @Test
    fun aFreshNameRowMarksAValidName() {
        app.launch()
        val row = InputCheckedView(app.activity)
        InputCheckedViewModel_().hintRes(R.string.pr_settings_first_name_hint).initialText("Anna").checkText("^[a-zA-Z]+$").bind(row)

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.inputTextItemOk)!!.visibility)
    }

    /** A template and a typed item go into the list, one is renamed, both are ticked; the stand-in keeps each. */
    @Test
    fun theShoppingListKeepsItsItemsTheirNamesAndTicks() {
        openProfile()
        app.click(app.activity.getString(R.string.profile_more_purchase_list))
        app.await("route ${SparRoute.PurchaseList.path}") { app.activity.router?.currentRouteKey() == SparRoute.PurchaseList.path }
        app.clickId("purchasesControllerFabAdd")
        val campaigns = app.server.state.seed.getAsJsonArray("campaigns").map { it.asJsonObject["name"].asString }
        app.awaitText(campaigns[0])
        app.click(campaigns[0])

        app.await("the list saved") { account.shoppingList.any { it["name"]?.asString == campaigns[0] } }
        assertTrue(app.requests("POST /middleware/shopping-list").isNotEmpty())
        // the template's row renamed, ended by the keyboard's done key
        val row = app.view("itemPurchaseName") as EditText
        row.requestFocus()
        row.setText("Milk and cream")
        row.onEditorAction(EditorInfo.IME_ACTION_DONE)
        app.await("the new name saved") { account.shoppingList.single()["name"].asString == "Milk and cream" }
        // a free item typed into the search row (the templates give way to it), added by the row's icon
        app.clickId("purchasesControllerFabAdd")
        app.awaitText(campaigns[1])
        app.views().filterIsInstance<EditText>().first().setText("Bread")
        app.await("the search applied") { app.texts().none { it == campaigns[1] } }
        app.views().first { it.id == R.id.imageView }.performClick()
        app.await("the typed item saved") { account.shoppingList.any { it["name"].asString == "Bread" } }
        repeat(2) {
            app.views().first { it.id == R.id.iconView && !it.isActivated }.performClick()
            app.idle()
        }

        app.await("both ticked") {
            account.shoppingList.map { it["name"].asString to it["status"].asInt }.toSet() == setOf("Milk and cream" to 2, "Bread" to 2)
        }
        // each ticked box shows the tick (the box's one picture; its other states are plain shapes); the
        // menu's rows, by their words, hide the ticked items and show them again
        app.await("the ticks") { app.views().filter { it.id == R.id.iconView }.all { (it as ImageView).drawable.current is BitmapDrawable } }
        app.clickId("addChangeButton")
        app.click(app.activity.getString(R.string.tabs_purchases_hide_purchased))
        app.await("both hidden") { account.shoppingList.all { it["status"].asInt == 3 } && app.texts().none { it == "Bread" } }
        app.clickId("addChangeButton")
        app.click(app.activity.getString(R.string.tabs_purchases_show_hidden))
        app.awaitText("Bread")
    }

    @Test
    fun aMemberWithoutACardAttachesOne() {
        val member = app.server.state.accounts.first { it.cards.isEmpty() }
        app.launch(account = member)
        app.clickId("profile")
        app.click(app.activity.getString(R.string.profile_attach_card))
        app.await("route ${SparRoute.AttachCard(true).path}") { app.activity.router?.currentRouteKey() == SparRoute.AttachCard(true).path }
        app.awaitText(app.activity.getString(R.string.profile_attach_card_button))
        // the eight digits printed on the card: the app adds the prefix and the check digit
        app.type("attachCardEditText", "12345678")
        app.clickId("attachCardButton")

        app.await("route ${SparRoute.CardSuccessfullyAttached.path}") { app.activity.router?.currentRouteKey() == SparRoute.CardSuccessfullyAttached.path }
        app.awaitText(app.activity.getString(R.string.profile_card_attached_title))
        assertTrue(member.cards.single().number.contains("12345678"))
        // Done closes the flow: the home's card tab shows the attached card's digits
        app.click(app.activity.getString(R.string.done))
        app.await("route ${SparRoute.AuthorizedTabs.path}") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.awaitText("1234 5678")
    }

    @Test
    fun theSharedAccountSettingsOpenTheirRules() {
        openProfile()
        app.click(app.activity.getString(R.string.profile_more_shared))
        app.await("route ${SparRoute.AccountSettings.path}") { app.activity.router?.currentRouteKey() == SparRoute.AccountSettings.path }
        app.await("the invitation limits asked") { app.requests("/middleware/invitations/check-limits").isNotEmpty() }
        val more = app.activity.getString(R.string.string_7f130052)
        app.awaitText(more)
        // the row that reads exactly "More" (the start's popup holds a longer text with it)
        var row: View = app.views().filterIsInstance<TextView>().last { it.text.toString() == more }
        while (!row.isClickable) row = row.parent as View
        row.performClick()

        app.await("route ${SparRoute.AccountMore.path}") { app.activity.router?.currentRouteKey() == SparRoute.AccountMore.path }
    }
}
