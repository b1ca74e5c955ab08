/*
 * Drives the guest's sign-in, registration, recovery and logout through the UI under Robolectric,
 * then checks both the route the router reaches and what the driver's server state recorded (SMS,
 * OTP confirmation, password, names, sessions). The helpers build on each other: sendPhone
 * launches signed out and submits the phone form, and registerWithPassword continues by reading
 * the code the server issued, tapping it in and sending a password. With the looper paused, queued
 * main-thread work runs only when idled, so each step waits on a route, text or field before the
 * next.
 */
package ru.ralvodex.friendsclub.jobs

import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Sign-in, registration, password recovery and logout, from the guest home's
 * welcome button as a new or known member would go, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInJobsTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own driver and
     * server state.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /**
     * A null router compares unequal to path, so the wait goes on instead of throwing while no
     * router exists yet.
     */
    private fun awaitRoute(path: String) =
        app.await("route $path") { app.activity.router?.currentRouteKey() == path }

    /** The welcome button, then the phone form filled in with both consents given. */
    private fun sendPhone(digits: String) {
        app.launch(signedIn = false)
        app.clickId("welcomeControllerButton")
        // Waiting for the rules text makes sure the form is on screen before its field is typed
        // into.
        app.awaitText(app.activity.getString(R.string.phone_input_rules))
        app.type("phoneInputEditText", digits)
        // Sets every checkbox on screen directly rather than clicking it; the consents are the
        // form's checkboxes.
        app.views().filterIsInstance<CheckBox>().forEach { it.isChecked = true }
        app.clickId("phoneInputContinueButton")
    }

    /** The profile form's field whose hint is the string [hint], once the form shows it. */
    private fun field(hint: Int): EditText {
        val text = app.activity.getString(hint)
        // The wait comes first because first below throws when no field has that hint yet.
        app.await("field $text") { app.views().filterIsInstance<EditText>().any { it.hint == text } }
        return app.views().filterIsInstance<EditText>().first { it.hint == text }
    }

    /** Taps the code's digits on the screen's numeric board. */
    private fun typeCode(code: String) {
        // Each character picks a button by id suffix: code "4821" clicks numericBoardViewButton4,
        // 8, 2, then 1.
        code.forEach { app.clickId("numericBoardViewButton$it", 200) }
    }

    /** A new phone: its registration code typed in, then the password sent. */
    private fun registerWithPassword(password: String) {
        sendPhone("9007778899")
        awaitRoute("/auth/otp/registration")
        // The stored phone is "+7" plus the ten typed digits; !! fails the test if no code was
        // issued.
        typeCode(app.server.state.lastCode("+79007778899")!!)
        awaitRoute("/auth/registration/password/input")
        app.type("passwordEdittext", password)
        app.clickId("sendPinButton", 200)
    }

    @Test
    fun theWelcomeButtonOpensThePhoneForm() {
        app.launch(signedIn = false)
        app.clickId("welcomeControllerButton")

        app.awaitText(app.activity.getString(R.string.phone_input_rules))
        app.view("phoneInputEditText")
    }

    @Test
    fun aNewPhoneGetsItsRegistrationCodeBySms() {
        sendPhone("9007778899")

        awaitRoute("/auth/otp/registration")
        // The code screen shows the number formatted as +7 (900) 777-88-99.
        app.awaitText("+7 (900) 777-88-99")
        val sms = app.server.state.sms.last()
        // Comparing pairs checks the phone and the purpose in one assertion.
        assertEquals("+79007778899" to "registration", sms.phone to sms.purpose)
    }

    @Test
    fun theRegistrationCodeOpensThePasswordForm() {
        sendPhone("9007778899")
        awaitRoute("/auth/otp/registration")
        typeCode(app.server.state.lastCode("+79007778899")!!)

        awaitRoute("/auth/registration/password/input")
        // single also fails if the phone has no OTP or more than one.
        assertTrue(app.server.state.otps.values.single { it.phone == "+79007778899" }.confirmed)
    }

    @Test
    fun thePasswordCreatesTheAccount() {
        registerWithPassword("newpass1")

        awaitRoute("/auth/registration/profile/input")
        assertEquals("newpass1", app.server.state.accountByPhone("+79007778899")!!.password)
    }

    @Test
    fun theProfileFormSavesTheNameAndOpensTheHome() {
        registerWithPassword("newpass1")
        awaitRoute("/auth/registration/profile/input")
        field(R.string.first_name_input_hint).setText("Vera")
        field(R.string.second_name_input_hint).setText("Testova")
        app.clickId("profile_input_controller_submit_button")

        awaitRoute(SparRoute.AuthorizedTabs.path)
        val account = app.server.state.accountByPhone("+79007778899")!!
        assertEquals("Vera" to "Testova", account.firstName to account.lastName)
    }

    @Test
    fun theProfileFormRefusesANameWithOtherCharacters() {
        // a member who has given no name yet, as after the password step
        val account = app.server.state.register("+79005550011", "newpass1")
        // register gives an account that has a password but no name, like one that has just
        // finished the password step.
        app.launch(signedIn = true, account = account)
        app.push(SparRoute.RegistrationProfileInput(0))
        // The apostrophe is the character the form should refuse.
        field(R.string.first_name_input_hint).setText("O'Neil")
        app.clickId("profile_input_controller_submit_button")

        app.awaitText(app.activity.getString(R.string.text_not_valid_name))
    }

    @Test
    fun theRecoveryCodeSetsANewPasswordAndSignsIn() {
        val account = app.server.state.accountByPhone("+79001112233")!!
        sendPhone("9001112233")
        awaitRoute("/auth/otp/2fa")
        // as the password screen's recovery request pushes it
        app.push(SparRoute.OtpPasswordRecoveryConfirmation("/auth/otp/recovery"))
        typeCode(app.server.state.lastCode("+79001112233")!!)

        awaitRoute(SparRoute.AuthorizedTabs.path)
        // The account object was taken before the flow, so this checks that its password no longer
        // equals secret1.
        assertNotEquals("secret1", account.password)
    }

    @Test
    fun aKnownPhoneConfirmsTheSmsTemporaryPassword() {
        sendPhone("9001112233")
        awaitRoute("/auth/otp/2fa")
        app.awaitText("+7 (900) 111-22-33")
        typeCode(app.server.state.lastCode("+79001112233")!!)

        awaitRoute(SparRoute.AuthorizedTabs.path)
        // The first four characters of the active card's number show once the signed-in home
        // loads.
        app.awaitText(app.server.state.accountByPhone("+79001112233")!!.activeCard!!.number.take(4))
    }

    /** The code screen's toolbar back (its icon shows) leads back to the phone form, where another number gets its code. */
    @Test
    fun theCodeScreenLeavesByBackForAnotherNumber() {
        sendPhone("9001112233")
        awaitRoute("/auth/otp/2fa")
        app.tapToolbarBack()
        // The back leads to the unauthorized tabs, where the phone field can be filled in again.
        awaitRoute(SparRoute.UnauthorizedTabs.path)
        app.type("phoneInputEditText", "9007778899")
        app.clickId("phoneInputContinueButton")

        awaitRoute("/auth/otp/registration")
        app.awaitText("+7 (900) 777-88-99")
        assertEquals("+79007778899", app.server.state.sms.last().phone)
    }

    @Test
    fun logoutFromTheProfileClosesTheSession() {
        app.launch(signedIn = true)
        val account = app.server.state.accounts.first()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_about_app))
        // the exit row is the list's last
        (app.view("recyclerViewLinks") as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        app.awaitText(app.activity.getString(R.string.profile_exit))
        app.click(app.activity.getString(R.string.profile_exit))
        app.click(app.activity.getString(R.string.profile_screen_logout_dialog_confirm_button))

        awaitRoute(SparRoute.UnauthorizedTabs.path)
        // === checks identity, so the test passes only if no remaining session maps to that very
        // account object.
        assertTrue(app.server.state.sessions.values.none { it === account })
    }
}
