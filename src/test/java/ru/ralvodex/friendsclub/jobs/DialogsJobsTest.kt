package ru.ralvodex.friendsclub.jobs

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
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
import ru.ralvodex.friendsclub.ui.core.common.SparTimePickerDialog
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

    @Test
    fun theNotificationsScheduleSetsATimeWithTheTimePicker() {
        app.launch()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_more_purchase_list))
        app.clickId("profileHeaderEditButton")
        app.awaitText("01.05.1990")
        // the schedule is the settings list's last row
        val list = app.views().filterIsInstance<RecyclerView>().single()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.awaitText(app.activity.getString(R.string.pr_settings_notifications_schedule))
        app.click(app.activity.getString(R.string.pr_settings_notifications_schedule))
        app.awaitText(app.activity.getString(R.string.profile_settings_notification_time_sleep_title_start))
        // the start of the quiet hours, as the sheet shows the stand-in's time in the local zone
        app.click(app.texts().first { it.matches(Regex("\\d\\d:\\d\\d")) })

        val picker = ShadowDialog.getLatestDialog() as SparTimePickerDialog
        assertTrue(picker.isShowing)
        picker.updateTime(23, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitText("23:15")
    }
}
