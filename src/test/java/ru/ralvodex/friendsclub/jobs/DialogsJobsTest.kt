package ru.ralvodex.friendsclub.jobs

import android.app.DatePickerDialog
import android.content.DialogInterface
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.items.DatePickerView
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The shared dialogs (JOBS.md area S) on the screens that open them, on the backend stand-in.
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
        app.await("route ${SparRoute.ProfileSettings.path}") { app.activity.router?.currentRouteKey() == SparRoute.ProfileSettings.path }
        app.awaitText("01.05.1990")
        // a tap on the birthday lands on the field's overlay, which covers its text
        val field = app.views().filterIsInstance<DatePickerView>().single()
        field.getChildAt(field.childCount - 1).performClick()
        app.idle(300)

        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.isShowing)
        picker.updateDate(1991, 6, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitText("02.07.1991")
    }
}
