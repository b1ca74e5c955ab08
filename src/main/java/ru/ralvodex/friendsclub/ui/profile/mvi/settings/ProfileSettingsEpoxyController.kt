/*
 * Builds the profile settings screen as an Epoxy list from EpoxyListState and turns the user's
 * edits back into typed Rx streams. Each time state is set on this TypedEpoxyController,
 * buildModels lays out the rows from top to bottom. Each row's listener calls a companion helper,
 * which pushes an (event id, value) pair onto the shared eventRelay. The public stream methods
 * pick their events back out of that relay by the same id, so the id a helper writes must match
 * the id its stream reads. Because the relay is a PublishRelay, an event only reaches streams that
 * are subscribed when it fires.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.DatePickerViewModel_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.GenderPickerViewModel_
import ru.ralvodex.friendsclub.ui.core.items.InputCheckedViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SettingsToggleModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.TitleModelViewModel_
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsScreen.EpoxyListState
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.DescriptionToggleModelViewModel_
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

/**
 * eventRelay is public and passed in, so code outside this class can read it and feed it.
 * notificationManager is queried on every build and on each change of the notifications switch.
 */
class ProfileSettingsEpoxyController(
    @JvmField val eventRelay: PublishRelay<Pair<Int, Any>>,
    private val notificationManager: NotificationManagerCompat
) : TypedEpoxyController<EpoxyListState>() {

    // Each stream filters the relay by the event id its listener emits
    fun firstNameChanges(): Observable<String> = eventRelay.filterMapByIndex(1000)
    fun secondNameChanges(): Observable<String> = eventRelay.filterMapByIndex(1001)
    fun emailChanges(): Observable<String> = eventRelay.filterMapByIndex(1004)
    /**
     * The ids are not listed in order here: gender uses 1003 and birth date uses 1002, matching
     * emitGenderChange and emitBirthDateChange.
     */
    fun genderChanges(): Observable<Gender> = eventRelay.filterMapByIndex(1003)
    fun birthDateChanged(): Observable<LocalDate> = eventRelay.filterMapByIndex(1002)
    fun bindVkClicks(): Observable<Unit> = eventRelay.filterMapByIndex(1005)
    /**
     * Notification switch events carry Unit, so a subscriber learns only that the switch disagreed
     * with the system setting, not the new value.
     */
    fun notificationsSwitcherClicks(): Observable<Unit> = eventRelay.filterMapByIndex(1006)
    fun notificationsScheduleClicks(): Observable<Unit> = eventRelay.filterMapByIndex(1011)
    /**
     * pelmeDor events carry the checked value itself, which emitPelmeDorChange sends on every
     * change.
     */
    fun pelmeDorChanges(): Observable<Boolean> = eventRelay.filterMapByIndex(1010)

    /**
     * Runs again on each new state. Rows are added in screen order, and Epoxy diffs them against
     * the previous build by their string ids, so each id must stay unique and unchanged for its
     * row to update in place.
     */
    override fun buildModels(data: EpoxyListState) {

        BlankSpaceModelViewModel_()
            .id("top_space")
            .heightResId(R.dimen.space_xxxxl)
            .addTo(this)

        TitleModelViewModel_()
            .id("main_title")
            .titleRes(R.string.pr_settings_title)
            .paddingHorizontal(R.dimen.space_xxxl)
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("main_title_space")
            .heightResId(R.dimen.space_xxxl)
            .addTo(this)

        // The pattern string is handed to the input view as is. The error shown under the field
        // comes from state (firstNameParams.errorText), so whatever sets it lives outside this
        // controller.
        InputCheckedViewModel_()
            .id("first_name_input")
            .hintRes(R.string.pr_settings_first_name_hint)
            .initialText(data.firstNameParams.name)
            .checkText("^[\u0430-\u044f\u0410-\u042f\u0451\u0401a-zA-Z0-9\\s\\-]+$")
            .error(data.firstNameParams.errorText)
            .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            .textInputListener { emitFirstNameChange(this, it) }
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("name_space")
            .heightResId(R.dimen.space_xxl)
            .addTo(this)

        // Same pattern and wiring as the first name field, but state comes from secondNameParams
        // and events use id 1001.
        InputCheckedViewModel_()
            .id("second_name_input")
            .hintRes(R.string.pr_settings_second_name_hint)
            .initialText(data.secondNameParams.name)
            .checkText("^[\u0430-\u044f\u0410-\u042f\u0451\u0401a-zA-Z0-9\\s\\-]+$")
            .error(data.secondNameParams.errorText)
            .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            .textInputListener { emitSecondNameChange(this, it) }
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("second_name_space")
            .heightResId(R.dimen.space_xxl)
            .addTo(this)

        // The starting value comes from data.gender, and each pick is sent as an id 1003 event to
        // genderChanges.
        GenderPickerViewModel_()
            .id("gender_picker")
            .hintRes(R.string.pr_settings_gender_hint)
            .initialGender(data.gender)
            .genderChangeListener { emitGenderChange(this, it) }
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("date_gender_space")
            .heightResId(R.dimen.space_xxl)
            .addTo(this)

        // The picker starts from data.birthday and is given Profile.DEFAULT_BIRTHDAY as its
        // default date. data.birthdayIsEditable decides whether the user may change it, and
        // changes go out as id 1002.
        DatePickerViewModel_()
            .id("birthday_picker")
            .hintRes(R.string.pr_settings_birthday_hint)
            .initialDate(data.birthday)
            .defaultDate(Profile.DEFAULT_BIRTHDAY)
            .editable(data.birthdayIsEditable)
            .dateChangeListener { emitBirthDateChange(this, it) }
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("email_space")
            .heightResId(R.dimen.space_xxl)
            .addTo(this)

        // Email has no params object: its text and error come straight from data.email and
        // data.emailError, and changes go out as id 1004.
        InputCheckedViewModel_()
            .id("email_input")
            .hintRes(R.string.pr_settings_email_hint)
            .initialText(data.email)
            .checkText("[a-zA-Z0-9\u00c4\u00e4\u00d6\u00f6\u1e9e\u00df\u00dc\u00fc\\+\\.\\_\\%\\-\\+]{1,256}\\@([a-zA-Z0-9\u00c4\u00e4\u00d6\u00f6\u1e9e\u00df\u00dc\u00fc][a-zA-Z0-9\u00c4\u00e4\u00d6\u00f6\u1e9e\u00df\u00dc\u00fc\\-]{0,64}\\.)+[a-zA-Z0-9\u00c4\u00e4\u00d6\u00f6\u1e9e\u00df\u00dc\u00fc][a-zA-Z0-9\u00c4\u00e4\u00d6\u00f6\u1e9e\u00df\u00dc\u00fc\\-]{1,25}")
            .error(data.emailError)
            .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .textInputListener { emitEmailChange(this, it) }
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("e_receipt_top_space")
            .heightResId(R.dimen.space_xxxxl_plus)
            .addTo(this)

        DescriptionToggleModelViewModel_()
            .id("e_receipt_toggle")
            .checked(data.pelmeDorEnabled)
            .checkedChangeListener(CompoundButton.OnCheckedChangeListener { button, checked ->
                emitPelmeDorChange(this, button, checked)
            })
            .addTo(this)

        BlankSpaceModelViewModel_()
            .id("title_space")
            .heightResId(R.dimen.space_xxxxl_plus_plus)
            .addTo(this)

        TitleModelViewModel_()
            .id("notifications_title")
            .titleRes(R.string.pr_settings_notifications_title)
            .paddingHorizontal(R.dimen.space_xxxl)
            .addTo(this)

        // The checked state is read from the system through notificationManager at build time, not
        // from EpoxyListState, so it only reflects a new system setting after the list is rebuilt.
        SettingsToggleModelViewModel_()
            .id("biometry_toggle")
            .title(R.string.pr_settings_biometry_switcher)
            .iconRes(R.drawable.ic_account)
            .checked(notificationManager.areNotificationsEnabled())
            .checkedChangeListener(CompoundButton.OnCheckedChangeListener { button, checked ->
                emitNotificationsSwitch(this, button, checked)
            })
            .addTo(this)

        Divider1Model_()
            .id("notifications_divider")
            .addTo(this)

        // A click sends id 1011 with Unit, and the view passed to the helper is ignored.
        SettingsButtonModelViewModel_()
            .id("notifications_schedule")
            .title(R.string.pr_settings_notifications_schedule)
            .iconRes(R.drawable.ic_clock)
            .clickListener(View.OnClickListener { view -> emitScheduleClick(this, view) })
            .addTo(this)
    }

    /**
     * The helpers take the controller explicitly, so the listeners in buildModels call them with
     * this.
     */
    companion object {
        private fun emitFirstNameChange(controller: ProfileSettingsEpoxyController, value: String) {
            controller.eventRelay.accept(1000 to value)
        }

        private fun emitSecondNameChange(controller: ProfileSettingsEpoxyController, value: String) {
            controller.eventRelay.accept(1001 to value)
        }

        private fun emitEmailChange(controller: ProfileSettingsEpoxyController, value: String) {
            controller.eventRelay.accept(1004 to value)
        }

        private fun emitGenderChange(controller: ProfileSettingsEpoxyController, value: Gender) {
            controller.eventRelay.accept(1003 to value)
        }

        private fun emitBirthDateChange(controller: ProfileSettingsEpoxyController, value: LocalDate) {
            controller.eventRelay.accept(1002 to value)
        }

        /**
         * Example: notifications are on in the system and the user turns the switch off, so
         * checked is false against true and an id 1006 event is sent. A switch value that already
         * matches the system sends nothing.
         */
        fun emitNotificationsSwitch(controller: ProfileSettingsEpoxyController, compoundButton: CompoundButton, checked: Boolean) {
            // Only report when the switch no longer matches the system notification setting
            if (checked != controller.notificationManager.areNotificationsEnabled()) {
                controller.eventRelay.accept(1006 to Unit)
            }
        }

        /**
         * Unlike emitNotificationsSwitch, this sends on every call without comparing against
         * state.
         */
        fun emitPelmeDorChange(controller: ProfileSettingsEpoxyController, compoundButton: CompoundButton, checked: Boolean) {
            controller.eventRelay.accept(1010 to checked)
        }

        fun emitScheduleClick(controller: ProfileSettingsEpoxyController, @Suppress("UNUSED_PARAMETER") view: View) {
            controller.eventRelay.accept(1011 to Unit)
        }
    }
}
