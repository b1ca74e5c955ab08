package ru.ralvodex.friendsclub.jobs

import com.google.android.material.textfield.TextInputEditText
import android.view.View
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
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The profile tab (JOBS.md area L): its menu, the profile settings and the shopping list, on the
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

    @Test
    fun aTemplateGoesIntoTheShoppingList() {
        openProfile()
        app.click(app.activity.getString(R.string.profile_more_purchase_list))
        app.await("route ${SparRoute.PurchaseList.path}") { app.activity.router?.currentRouteKey() == SparRoute.PurchaseList.path }
        app.clickId("purchasesControllerFabAdd")
        val campaign = app.server.state.seed.getAsJsonArray("campaigns")[0].asJsonObject["name"].asString
        app.awaitText(campaign)
        app.click(campaign)

        app.await("the list saved") { account.shoppingList.any { it["name"]?.asString == campaign } }
        assertTrue(app.requests("POST /middleware/shopping-list").isNotEmpty())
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
