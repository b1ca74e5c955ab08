/*
 * Drives the settings presenter through its initialState and reduce methods by reflection. run()
 * keeps reducing the follow-up actions that commands return, so each assertion sees the state
 * after a whole chain settles. loaded() builds the baseline that the tests start from. The fake
 * router counts back calls and the fake analytics records logged events; both live on the test
 * instance, which JUnit makes fresh for each test.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

/**
 * The settings screen's rules: when saving is offered, how a save is validated, and what back does
 * with unsaved edits.
 */
class ProfileSettingsPresenterTest {

    /**
     * Rises only when a command returned by back() is invoked, not when the router is merely asked
     * for one.
     */
    private var backs = 0
    private val logged = mutableListOf<Pair<Event, Map<String, String>>>()

    private val router = object : Router<Route, RouteContext> {
        override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = {}
        override fun replace(route: Route, context: RouteContext?): () -> Unit = {}
        override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {}
        override fun popTo(route: Route): () -> Unit = {}
        override fun popToRoot(): () -> Unit = {}
        override fun back(): () -> Unit = { backs++ }
        override fun hasRoute(route: Route): Boolean = false
        override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {}
    }

    private val presenter = ProfileSettingsPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        router,
        unusedProxy(ProfileModel::class.java),
        unusedProxy(ProfileUpdateModel::class.java),
        unusedProxy(DeeplinksModel::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        object : SettingsOpener {},
        object : AnalyticsService {
            override fun setUserProperty(property: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(event: Event, properties: Map<String, String>) {
                logged += event to properties
            }
            override fun initialize(application: Application) {}
        }
    )

    /**
     * The loaded profile. Its allowPelmeDor value of true is what the toggle and save tests rely
     * on.
     */
    private val profile = Profile(firstName = "Anna", email = "anna@host.ru", allowPelmeDor = true)

    /**
     * Picks the method named reduce whose first parameter is this screen's view state. The result
     * is the next state and an optional command that yields a follow-up action.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        state: ProfileSettingsScreen.ViewState,
        action: ScreenAction
    ): Pair<ProfileSettingsScreen.ViewState, (() -> ScreenAction?)?> {
        val method = ProfileSettingsPresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == ProfileSettingsScreen.ViewState::class.java }
        method.isAccessible = true
        return method.invoke(presenter, state, action) as Pair<ProfileSettingsScreen.ViewState, (() -> ScreenAction?)?>
    }

    /** Reduces the action and every follow-up action its command returns. */
    private fun run(state: ProfileSettingsScreen.ViewState, action: ScreenAction): ProfileSettingsScreen.ViewState {
        // With no command, the first state is returned as it is. Otherwise each command's action
        // is reduced in turn, until a command returns null or none is given.
        var (next, command) = reduce(state, action)
        var follow = command?.invoke()
        while (follow != null) {
            val result = reduce(next, follow)
            next = result.first
            follow = result.second?.invoke()
        }
        return next
    }

    private fun loaded(): ProfileSettingsScreen.ViewState {
        // getDeclaredMethod with no parameter types throws if initialState is renamed or gains
        // parameters.
        val initial = ProfileSettingsPresenter::class.java.getDeclaredMethod("initialState")
            .apply { isAccessible = true }
            .invoke(presenter) as ProfileSettingsScreen.ViewState
        // Both baselines arrive, so the loaded values alone are no unsaved change.
        val times = run(initial, GotSleepTime(LocalTime.of(23, 0) to LocalTime.of(8, 0)))
        return run(times, UpdateProfile(LceStateGeneric.content(profile)))
    }

    @Test
    fun anEditOfTheLoadedProfileOffersSavingUntilItIsUndone() {
        val state = loaded()
        assertEquals("Anna", state.firstNameParams.name)
        assertFalse(state.isSaveAvailable)

        // "  maria " ends up as "Maria", with the surrounding spaces dropped and the first letter
        // capitalised. That differs from the loaded "Anna", so saving is offered.
        val edited = run(state, UpdateFirstName("  maria "))
        assertEquals("Maria", edited.firstNameParams.name)
        assertTrue(edited.isSaveAvailable)

        // Typing "Anna" again matches the loaded value, so saving turns off. Availability is
        // compared with the loaded profile rather than set by whether any edit happened.
        assertFalse(run(edited, UpdateFirstName("Anna")).isSaveAvailable)
        // An invalid email keeps saving off even though the profile differs.
        assertFalse(run(state, UpdateEmail("not an email")).isSaveAvailable)
    }

    @Test
    fun saveWithInvalidEmailAndEReceiptsOnShowsTheEmailError() {
        val state = run(loaded(), UpdateEmail("broken"))

        val saved = run(state, SaveProfile)

        // The expected text is the fake reader's rendering of the error's resource id, so it
        // changes whenever that generated id changes.
        assertEquals("string 2131953139", saved.emailError)
        assertNotNull(saved.snackbarError)
        // Even a failed save logs exactly one exit event, with exit_way "save"; single() fails on
        // zero events or on several.
        assertEquals(Event.EVENT_SETTINGS_SCREEN_EXIT, logged.single().first)
        assertEquals("save", logged.single().second["exit_way"])
    }

    @Test
    fun backAsksBeforeDroppingEditsAndLeavesAtOnceWithout() {
        val edited = run(loaded(), UpdateSecondName("Ivanova"))

        val asked = run(edited, ToolbarBackButtonPressed)
        assertTrue(asked.isExitConfirmationDialogVisible)
        // The unsaved edit holds back the leave: the dialog shows and the router's back command is
        // not invoked.
        assertEquals(0, backs)

        // Declining the dialog discards the edits and leaves.
        val left = run(asked, ExitConfirmationAlertDialogNegativeButton)
        assertFalse(left.isExitConfirmationDialogVisible)
        assertEquals(1, backs)

        // A freshly loaded state has no edits, so back leaves at once. backs keeps counting from
        // the earlier leave, hence 2.
        run(loaded(), ToolbarBackButtonPressed)
        assertEquals(2, backs)
    }

    @Test
    fun turningEReceiptsOffAsksOnlyWhenTheServerHadThemOn() {
        val state = loaded()
        // The profile passed with the toggle carries the server value. With allowPelmeDor true,
        // turning the toggle off shows the alert; with it false, no alert appears.
        assertTrue(run(state, PelmeDorToggleChanged(false, profile)).isPelmeDorOffAlertDialogVisible)
        assertFalse(
            run(state, PelmeDorToggleChanged(false, profile.copy(allowPelmeDor = false)))
                .isPelmeDorOffAlertDialogVisible
        )
        // Declining the alert keeps pelmeDorEnabled true and leaves no snackbar error.
        val declined = run(run(state, PelmeDorToggleChanged(false, profile)), PelmeDorAlertDialogNegativeButton)
        assertTrue(declined.pelmeDorEnabled)
        assertNull(declined.snackbarError)
    }

    private companion object {
        /**
         * The same throwing proxy builder: any call on the proxy, toString included, throws with
         * the method's name.
         */
        fun <T> unusedProxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            })
    }
}
