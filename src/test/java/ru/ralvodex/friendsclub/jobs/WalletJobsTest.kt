package ru.ralvodex.friendsclub.jobs

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.paging.AsyncPagingDataDiffer
import backend.BackendState
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.galnedex.wallet.domain.ReplenishmentStatus
import com.galnedex.wallet.rx.WalletRx
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.util.Locale
import kd.confirm.ConfirmAuthController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.wallet.FUNDING
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputController
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputKey
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController
import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.AccountBindingPromoController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.WalletTabsController
import toothpick.Toothpick

/**
 * The wallet (over the SDK's WalletRx): signed in inside the app through the
 * agreement, the phone and the SMS code, then each wallet screen as the app opens it, on the
 * stand-in's wallet of the first seeded member (a linked bank, a replenishment, a purchase and its refund).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val phone get() = app.server.state.accounts.first().phone

    private val walletUser get() = app.server.wallet.users.first { it.phone == phone }

    /** The agreement's enter button, then the member's phone sent from the wallet's phone form. */
    private fun sendPhone(openAgreement: () -> Unit = { app.push(SparRoute.KDAgreementNewFlow) }) {
        app.launch(signedIn = true)
        openAgreement()
        app.clickId("enterButton")
        app.await("the phone form") { app.top is AuthNewFlowController }
        app.type("edtPhone", phone.filter { it.isDigit() }.takeLast(10))
        app.clickId("valueContinue")
        app.await("the code screen") { app.top is ConfirmAuthController }
    }

    /** Taps the code's digits on the code screen's board. */
    private fun typeCode(code: String) = code.forEach { app.clickId("btn$it", 200) }

    /** Signs the wallet in inside the app, then opens the wallet's home as the card tab does. */
    private fun openWallet() {
        sendPhone()
        typeCode(app.server.state.lastCode(phone)!!)
        // The stand-in confirms before the app has stored the session the answer brings; the
        // account asked for before that fails, and the QR tab then falls back to the card.
        app.await("the wallet signed in") {
            ((app.top as? ConfirmAuthController)?.stateHolder as? ConfirmAuthScreen.ViewState)?.state?.isContent == true
        }
        app.push(SparRoute.KDAccount)
    }

    /** The title of the card's wallet row (a dynamic text without a server value). */
    private val walletRow = "Widget base ok title"

    private fun money(sum: Double) = String.format(Locale("ru"), "%.2f", sum)

    private val firstBank get() = app.server.state.list("banks").first { it["id"].asInt == walletUser.linkedBanks.first() }["name"].asString

    @Test
    fun theAgreementsEnterButtonOpensThePhoneForm() {
        app.launch(signedIn = true)
        app.push(SparRoute.KDAgreementNewFlow)
        app.clickId("enterButton")

        app.await("the phone form") { app.top is AuthNewFlowController }
        app.view("edtPhone")
    }

    @Test
    fun thePhoneFormLogsInAndTheCodeScreenShowsThePhone() {
        sendPhone()

        assertEquals(1, app.requests("POST /wallet/login").size)
        app.awaitText("+7 (900) 111-22-33")
        assertTrue(app.server.state.lastCode(phone)!!.length == 6)
    }

    @Test
    fun theSmsCodeConfirmsTheWalletLogin() {
        sendPhone()
        typeCode(app.server.state.lastCode(phone)!!)

        app.await("the wallet signed in") { walletUser.confirmed }
        assertEquals(1, app.requests("/wallet/user/confirm").size)
    }

    /**
     * The card's wallet row, tapped with the wallet not signed in, asks for the wallet's account
     * and pushes the agreement in the card's own scope; the code confirmed there opens the new
     * PIN's entry (no PIN is set yet). The list fits the screen, so the wallet's row shows. The
     * wallet has no bank yet, so once the PIN is set the bank binding's promo opens.
     */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theSmsCodeConfirmedFromTheCardOpensTheNewPinEntryThenTheBankPromo() {
        walletUser.linkedBanks.clear()
        walletUser.defaultBank = null
        sendPhone {
            app.awaitText(walletRow)
            app.click(walletRow)
            app.await("the agreement") { app.top is AgreementNewFlowController }
        }
        typeCode(app.server.state.lastCode(phone)!!)

        app.await("the new PIN's entry") {
            (app.top as? BiometricInputController)?.args?.getParcelable<BiometricInputKey>("key")?.case == BiometricCase.SWITCH_ON
        }
        repeat(2) { repeat(4) { app.clickId("numericBoardViewButton1", 200) } }
        app.awaitText("Not now")
        app.click("Not now")

        app.await("the bank binding's promo") { app.top is AccountBindingPromoController }
        app.awaitText("Auth bank link title")
    }

    /**
     * A member whose PIN the device keeps signs in to the wallet again from the card's wallet row:
     * the code opens the wallet's home as the only screen, and its back lands on the card.
     */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theWalletSignedInAgainWithAStoredPinLeavesByBackToTheCard() {
        SecuredAppPreferencesImpl(RuntimeEnvironment.getApplication()).preferences.edit().putString("biometric_pin", "1111").commit()
        sendPhone {
            app.awaitText(walletRow)
            app.click(walletRow)
        }
        typeCode(app.server.state.lastCode(phone)!!)
        app.await("the wallet home") { app.top is WalletTabsController }
        app.back()

        app.await("the card") { app.activity.router!!.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        app.awaitText(walletRow)
    }

    /** Once the wallet is signed in, the card's wallet row opens the wallet's home. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theCardsWalletRowOpensTheHomeOnceSignedIn() {
        sendPhone()
        typeCode(app.server.state.lastCode(phone)!!)
        app.await("the wallet signed in") {
            ((app.top as? ConfirmAuthController)?.stateHolder as? ConfirmAuthScreen.ViewState)?.state?.isContent == true
        }
        repeat(2) { app.back() }
        app.awaitText(walletRow)
        app.click(walletRow)

        app.await("the wallet home") { app.top is WalletTabsController }
    }

    @Test
    fun aWrongSmsCodeShowsTheCodeError() {
        sendPhone()
        val code = app.server.state.lastCode(phone)!!
        typeCode(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))

        app.awaitText("Auth base code error")
        assertFalse(walletUser.confirmed)
    }

    /** The home's list fits the screen, so the linked bank's row shows. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theWalletHomeShowsTheBalanceAndTheLinkedBank() {
        openWallet()

        app.awaitText(money(walletUser.balance))
        app.awaitText(firstBank)
    }

    /** The home's cashback block: the month's purchases and the cashback they earn at the wallet's rate. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theHomeShowsTheMonthsCashback() {
        openWallet()

        val spent = walletUser.operations.filter { it.direction == "out" }.sumOf { it.amount }
        val percent = app.server.state.seed.getAsJsonObject("wallet")["cashbackPercent"].asDouble
        app.awaitText("Cashback for the month")
        app.awaitText(String.format(Locale.ROOT, "%.2f ₽", spent * percent / 100))
    }

    /** A purchase refunded in part: its details, asked from the stand-in, list the refund. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun aPurchasesDetailsListItsRefund() {
        val refund = walletUser.operations.single { it.parent != null }
        openWallet()
        app.awaitText(refund.parent!!.name)
        val shown = app.texts().count { it == refund.name }
        // the purchase's own row (the refund's row holds the purchase's name too)
        var row: View? = app.views().filterIsInstance<TextView>().last { it.text.toString() == refund.parent!!.name }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()

        app.await("the refund in the purchase's details") { app.texts().count { it == refund.name } > shown }
        assertTrue(app.requests("/wallet/user/operation?user_id=${walletUser.id}&id=${refund.parent!!.id}").isNotEmpty())
    }

    /** The history fits the screen below the month's cashback. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theHistoryTabListsTheWalletsOperations() {
        openWallet()
        app.clickId("history_menu")

        val operation = walletUser.operations.first()
        app.awaitText(operation.name)
        app.awaitText(String.format(Locale.US, "%.2f", operation.amount))
    }

    /** The history's list refreshed through its paging differ asks the stand-in for its first page again. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theHistorysListRefreshedAsksForItsFirstPageAgain() {
        openWallet()
        app.clickId("history_menu")
        app.awaitText(walletUser.operations.first().name)
        app.idle()
        val asked = app.requests("/wallet/user/operations").size
        val history = (app.top as WalletTabsController).childRouters.flatMap { it.backstack }.map { it.controller }.single { it is OperationsController }
        val epoxy = OperationsController::class.java.getDeclaredField("epoxyController").apply { isAccessible = true }.get(history)
        val cache = PagingDataEpoxyController::class.java.getDeclaredField("modelCache").apply { isAccessible = true }.get(epoxy)
        (cache.javaClass.getDeclaredField("differ").apply { isAccessible = true }.get(cache) as AsyncPagingDataDiffer<*>).refresh()

        app.await("the first page asked again") { app.requests("/wallet/user/operations").size > asked }
    }

    @Test
    fun theQrTabRequestsPurchaseCodesForTheWalletsAccount() {
        openWallet()
        app.clickId("qr_code_menu")

        app.await("purchase codes") { walletUser.purchaseCodes.isNotEmpty() }
        app.awaitText(firstBank)
        // the bank row opens the chooser, which lists the banks to pick from
        app.click(firstBank)
        app.await("the bank chooser's list") { app.views().filterIsInstance<ListView>().any { (it.adapter?.count ?: 0) > 0 } }
    }

    /** A partner coupon applied on the QR tab: the success screen's OK goes back to the wallet, which stays. */
    @Test
    fun aPartnerCouponAppliedOnTheQrTabLeavesItsSuccessByOk() {
        val member = app.server.state.accounts.first()
        val partner = app.server.state.list("coupons").first { it.get("type").asString == "Partner" }
        val owned = BackendState.OwnedCoupon("${member.contactId}-P", partner, LocalDate.now().plusDays(30))
        member.coupons.add(0, owned)
        openWallet()
        app.clickId("qr_code_menu")
        app.awaitText(partner.get("name").asString)
        // the coupon card's "Activate", touched at its centre
        val title = app.views().filterIsInstance<TextView>().last { it.text.toString() == partner.get("name").asString }
        val activate = (title.parent as View).findViewById<TextView>(R.id.button)!!
        assertEquals("Activate", activate.text.toString())
        app.touch(activate)
        app.click("Apply coupon")
        app.click("Apply")

        app.await("the success") { app.activity.router?.currentRouteKey() == SparRoute.TicketSuccess.path }
        assertTrue(owned.used)
        app.clickId("buttonOk")
        app.await("the wallet") { app.top is WalletTabsController }
        app.idle(1500)
        assertTrue(app.top is WalletTabsController)
    }

    @Test
    fun theOperationsTabsTopUpExplainsItAndOpensTheBanks() {
        openWallet()
        app.clickId("operations_menu")
        app.awaitText("Operations base refill")
        app.click("Operations base refill")

        app.awaitText("Auth refill kdpay title")
        app.click("Auth refill kdpay button")
        app.await("the bank binding") { app.top is AccountBindingController }
    }

    @Test
    fun theSettingsTabShowsTheWalletsPhone() {
        openWallet()
        app.clickId("settings_menu")

        app.awaitText("+7 (900) 111-22-33")
        assertTrue(app.requests("/wallet/user/info/details").isNotEmpty())
    }

    /** The FAQ that the Settings tab opens leaves by its toolbar's back to the wallet's Settings tab. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theSettingsTabsFaqLeavesByItsToolbarBackToTheWallet() {
        openWallet()
        app.clickId("settings_menu")
        app.awaitText("Profile base faq")
        app.click("Profile base faq")
        app.awaitRoute(SparRoute.KDAccountInformation(null).path)
        app.tapToolbarBack()

        app.await("the wallet") { app.top is WalletTabsController }
        app.awaitText("Profile base faq")
    }

    /** A second linked bank, deleted from its details, leaves the list; the main one stays. The list fits the screen. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun aLinkedBanksDetailsDeleteItAfterTheConfirmation() {
        val second = app.server.state.list("banks").first { it["id"].asInt !in walletUser.linkedBanks }
        walletUser.linkedBanks += second["id"].asInt
        openWallet()
        app.push(SparRoute.KDAccounts)
        app.awaitText(second["name"].asString)
        app.click(second["name"].asString)
        app.awaitText("Bank details delete")
        app.click("Bank details delete")
        app.awaitText("Settings account delete msg confirm button")
        app.click("Settings account delete msg confirm button")

        app.await("the bank gone from the list") { second["name"].asString !in app.texts() }
        assertEquals(listOf(walletUser.defaultBank), walletUser.linkedBanks)
        app.awaitText(firstBank)
    }

    /** Back from the accounts pushed over it, the wallet's home shows its account again. */
    @Test
    fun theHomeShowsItsAccountAgainBackFromTheAccounts() {
        openWallet()
        app.awaitText(money(walletUser.balance))
        app.push(SparRoute.KDAccounts)
        app.awaitText(firstBank)
        app.back()

        app.await("the wallet home") { app.top is WalletTabsController }
        app.awaitText(money(walletUser.balance))
    }

    @Test
    fun theBindScreenListsTheBanksOfTheWallet() {
        openWallet()
        app.push(SparRoute.KDBindAccount)

        app.server.state.list("banks").forEach { app.awaitText(it["name"].asString) }
        assertTrue(app.requests("/wallet/account/banks?id=${walletUser.accountId}").isNotEmpty())
    }

    /**
     * The bank's link stays pending until the bank confirms it. Back from the bank, the home asks
     * the link's status, and the success page leads to the home refreshed past the SDK's cache. The
     * wallet starts without a bank, so the one linked becomes its main account, which the home shows.
     */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun aPickedBankIsLinkedOnceItsBankConfirmsTheLink() {
        walletUser.linkedBanks.clear()
        walletUser.defaultBank = null
        openWallet()
        app.push(SparRoute.KDBindAccount)
        val bank = app.server.state.list("banks").first()
        app.awaitText(bank["name"].asString)
        app.click(bank["name"].asString)
        app.awaitText("Bank binding button")
        app.click("Bank binding button")

        app.await("the wallet home") { app.top is WalletTabsController }
        val link = app.server.wallet.links.values.single { it.bankId == bank["id"].asInt }
        assertFalse(bank["id"].asInt in walletUser.linkedBanks)
        app.server.state.confirmBankLink(link.id)
        app.controller.pause().stop().start().resume()

        app.awaitText("Bank success button")
        app.click("Bank success button")
        app.await("the refreshed home listing the bank") { app.top is WalletTabsController && bank["name"].asString in app.texts() }
    }

    /**
     * The funding experiment sends a linked bank's pick to the funding screen. Each funding paid
     * in the bank comes in, and the home the funding's page leads to shows the new balance.
     */
    @Test
    fun aFundingPaidInTheBankComesInAsAReplenishment() {
        app.server.state.seed.getAsJsonArray("experiments").add(JsonObject().apply { addProperty("name", FUNDING) })
        openWallet()
        repeat(2) {
            val balance = walletUser.balance
            app.push(SparRoute.KDBindAccount)
            app.awaitText(firstBank)
            app.click(firstBank)
            app.await("the funding screen") { app.top is FundingController }
            app.clickId("submitButton")

            app.awaitText("Bank funding button good")
            val link = app.server.wallet.links.values.single { !it.settled }
            assertEquals(500.0, link.fundingSum)
            assertEquals(balance, walletUser.balance, 0.0)
            app.server.state.confirmBankLink(link.id)
            app.click("Bank funding button good")
            app.await("the home") { app.top is WalletTabsController }
            app.awaitText(money(balance + 500))
        }
    }

    @Test
    fun theBindingSuccessPageShowsItsTexts() {
        openWallet()
        app.push(SparRoute.KDBindAccountSuccess(null))

        app.awaitText("Bank success title")
    }

    @Test
    fun theBindingPromoShowsItsTexts() {
        openWallet()
        app.push(SparRoute.KDBindAccountPromo)

        app.awaitText("Auth bank link title")
    }

    @Test
    fun theFundingInstructionShowsItsButtons() {
        openWallet()
        app.push(SparRoute.KDPelreTra("http://127.0.0.1/instruction"))

        app.awaitText("Bank funding button instruction")
    }

    @Test
    fun theInformationScreenShowsTheFaq() {
        openWallet()
        app.push(SparRoute.KDAccountInformation(null))

        app.awaitText(app.server.state.list("walletFaq").first()["question"].asString)
    }

    /** The settings fit the screen, so the PIN row above the documents shows. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theWalletSettingsOfferAPinWhoseRowOpensThePinEntry() {
        openWallet()
        app.push(SparRoute.KDAccountSettings)
        app.awaitText("Settings base title")
        app.awaitText("Settings base turn on password")
        app.click("Settings base turn on password")

        app.await("the PIN entry") { app.top is BiometricInputController }
    }

    /**
     * The SDK's replenishment, called as the app's code would once the wallet is signed in: each
     * status is the one the stand-in holds, and a finished one is not asked again under its id.
     */
    @Test
    fun twoReplenishmentsReportTheStatusesTheStandInHolds() {
        openWallet()
        val walletRx = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE).getInstance(WalletRx::class.java)
        fun <T> Single<T>.get() = subscribeOn(Schedulers.io()).blockingGet()
        val balance = walletUser.balance
        repeat(2) {
            assertEquals(ReplenishmentStatus.IN_PROCESS, walletRx.replenishment(walletUser.linkedBanks.first(), "300", "RUB").get())
            val replenishment = walletUser.operations.last()
            assertEquals(ReplenishmentStatus.IN_PROCESS, walletRx.getReplenishmentStatus().get())
            app.server.state.confirmPayment("wallet", replenishment.id)
            assertEquals(ReplenishmentStatus.SUCCESS, walletRx.getReplenishmentStatus().get())
        }
        assertEquals(balance + 600, walletUser.balance, 0.0)
    }

    /** The web view with the id named [name] on the top screen. */
    private fun webView(name: String): WebView =
        app.top.view!!.findViewById<WebView>(app.activity.resources.getIdentifier(name, "id", app.activity.packageName))!!

    @Test
    fun theSettingsOfferOpensTheDocumentViewer() {
        openWallet()
        app.push(SparRoute.KDAccountSettings)
        app.awaitText("Settings base oferta")
        app.click("Settings base oferta")

        app.await("the document viewer") { app.top is DocumentWalletController }
        app.await("the document loading") { shadowOf(webView("controllerContent")).lastLoadedUrl != null }
    }

    @Test
    fun theKdPayWebViewLoadsItsPage() {
        openWallet()
        val page = app.server.url + "kdpay/page"
        app.push(SparRoute.KDPayWebView(page))

        app.await("the page loading") { shadowOf(webView("content")).lastLoadedUrl == page }
    }

    @Test
    fun aNewPinIsAskedTwiceThenBiometryIsOffered() {
        openWallet()
        app.push(SparRoute.KDBiometry(BiometricCase.SWITCH_ON))
        repeat(4) { app.clickId("numericBoardViewButton1", 200) }

        app.awaitText("Settings password change repeat")
        repeat(4) { app.clickId("numericBoardViewButton1", 200) }
        app.awaitText("Biometric driver switch registration message")
    }

    @Test
    fun theOnboardingShowsItsSteps() {
        openWallet()
        app.push(SparRoute.KDOnboarding("card_scope"))

        app.awaitText("Auth onboarding info3")
    }

    @Test
    fun theUnavailablePageSaysSo() {
        openWallet()
        app.push(SparRoute.KDUnavailable)

        app.awaitText("Wallet unavailable")
    }

    /** The identification form as the QR tab's dialog opens it. */
    private fun openIdentification() {
        openWallet()
        app.push(SparRoute.KDUpRead(null))
        app.awaitText("Passport")
    }

    private fun field(hint: String) = app.views().filterIsInstance<EditText>().first { it.hint?.toString() == hint }

    private fun fill(vararg values: Pair<String, String>) = values.forEach { (hint, value) ->
        field(hint).apply { requestFocus(); setText(value); app.idle(300); clearFocus() }
        app.idle(1000)
    }

    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theIdentificationFormSendsTheCityPickedFromItsSuggestions() {
        openIdentification()
        field("City").apply { requestFocus(); setText("Sam") }
        app.awaitText("Sample City")
        app.click("Sample City")
        fill("Last name" to "Ivanov", "First name" to "Ivan", "Passport number" to "1234567890")
        app.click("Send")

        app.awaitText("Auth uprid success title")
        assertEquals("Sample City", app.server.wallet.forms.values.single { it.status == "processing" }.values[4])
    }

    /** A suggestion of the identification form shows with its row's top padding. */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theIdentificationFormsSuggestionShowsWithItsPadding() {
        openIdentification()
        field("City").apply { requestFocus(); setText("Sam") }
        app.awaitText("Sample City")

        val row = app.views().filterIsInstance<TextView>().first { it.text.toString() == "Sample City" }
        assertEquals(row.resources.getDimensionPixelSize(R.dimen.padding_long), row.paddingTop)
    }

    /**
     * The form's page fits the screen, so its send button shows. Each field left saves a draft;
     * Send commits the form, which the stand-in refuses while a required field is empty.
     */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun theIdentificationFormSavesItsDraftAndSends() {
        openIdentification()
        fill("Last name" to "Ivanov", "Passport number" to "1234567890")
        app.click("Send")
        app.awaitText("First name: required")
        fill("First name" to "Ivan")
        app.click("Send")

        app.awaitText("Auth uprid success title")
        val form = app.server.wallet.forms.values.single { it.status == "processing" }
        assertEquals(mapOf(1 to "Ivanov", 2 to "Ivan", 3 to "1234567890"), form.values.toSortedMap())
    }

    /**
     * Signed in from the card's wallet row with a new PIN, the wallet opens over the card with no
     * sign-in screen under it: back on the Pay tab leaves it to the card, and the settings that
     * the home's gear opens leave by their toolbar's back (its icon shows).
     */
    @Config(qualifiers = "w360dp-h1400dp")
    @Test
    fun thePayTabAndTheSettingsLeaveByBack() {
        val paths = { app.activity.router!!.conductorRouter.backstack.map { it.tag() } }
        fun enterPin() = repeat(4) { app.clickId("numericBoardViewButton1", 200) }
        sendPhone {
            app.awaitText(walletRow)
            app.click(walletRow)
        }
        typeCode(app.server.state.lastCode(phone)!!)
        app.await("the new PIN's entry") { app.top is BiometricInputController }
        repeat(2) { enterPin() }
        app.awaitText("Not now")
        app.click("Not now")
        app.await("the wallet home") { app.top is WalletTabsController }
        assertEquals(listOf(SparRoute.AuthorizedTabs.path, SparRoute.KDAccount.path), paths())

        app.clickId("qr_code_menu")
        // a wallet code asked before the session was stored sends the tab on to the card's barcode
        app.await("the Pay tab") { "Qr base title" in app.texts() || app.top is CardBarcodeController }
        app.back()
        app.await("the card") { paths() == listOf(SparRoute.AuthorizedTabs.path) }

        app.click(walletRow)
        app.await("the PIN's check or the home") { app.top is BiometricInputController || app.top is WalletTabsController }
        if (app.top is BiometricInputController) enterPin()
        app.await("the wallet home") { app.top is WalletTabsController }
        app.clickId("settings")
        app.await("the settings") { app.top is WalletSettingsController }
        app.tapToolbarBack()
        app.await("the settings left") { SparRoute.KDAccountSettings.path !in paths() && paths().isNotEmpty() }
    }
}
