/*
 * Runs the profile settings screen: an Epoxy list of fields, a submit button and several dialogs,
 * all driven by view states from ProfileSettingsPresenter. User actions go into the shared events
 * stream as (id, payload) pairs, and the View streams at the end select them by id for the
 * presenter. Each incoming state passes through render, which skips it if every field equals the
 * previous one, and then through renderViewState, which refreshes the list, the snackbar, the
 * submit button and each dialog in turn. Dialog objects are held in fields so a later state can
 * update, dismiss or replace them, and onDestroyView clears them all.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.ui.core.common.SparTimePickerDialog
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.staterenderer.ProgressButtonLceStateRenderer
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.profile.mvi.R
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileSettingsControllerBinding
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.TimeSelectionModelViewModel_
import timber.log.Timber
import toothpick.config.Module

/**
 * Serves as both the controller and the ProfileSettingsScreen.View implementation, so the
 * presenter reads its input streams directly from this object.
 */
class ProfileSettingsController :
    ScopedMviController<ProfileSettingsScreen.ViewState, ProfileSettingsScreen.View, ProfileSettingsPresenter>(),
    ProfileSettingsScreen.View {

    /**
     * Created in onRootViewCreated, so render and onActivityResumed must not run before the root
     * view exists, or this lateinit access throws.
     */
    lateinit var epoxyController: ProfileSettingsEpoxyController
    /**
     * Held so renderViewState can tell whether the pelme-dor confirmation is already on screen and
     * keep it rather than stacking a second one.
     */
    private var confirmDialog: AlertDialog? = null
    private var exitConfirmationDialog: AlertDialog? = null
    private var bottomSheetDialog: SparBottomSheetDialog? = null
    /**
     * Replaced on each render that asks for a picker; the last picker built is kept so the next
     * render or onDestroyView can dismiss it.
     */
    var timePickerDialog: SparTimePickerDialog? = null
    /**
     * Its controller points back at this instance, and render calls renderViewState through it.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@ProfileSettingsController
    }

    /**
     * Casts the base class's viewBinding to the type made in createViewBinding, so it is valid
     * only while the view exists.
     */
    val binding: ProfileSettingsControllerBinding
        get() = viewBinding as ProfileSettingsControllerBinding

    /**
     * Inflated without attaching to the container, which leaves placement of the root to the
     * caller.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding =
        ProfileSettingsControllerBinding.inflate(inflater, container, false)

    /**
     * Wires the view-level inputs: the toolbar arrow and the submit button emit EVENT_BACK and
     * EVENT_SAVE, and the list controller gets the same events relay so its rows can emit their
     * own ids.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.profileSettingsControllerToolbar.setNavigationOnClickListener {
            events.accept(EVENT_BACK to Unit)
        }
        // activity!! requires an attached activity at this point.
        epoxyController = ProfileSettingsEpoxyController(
            events,
            NotificationManagerCompat.from(activity!!)
        )

        binding.profileSettingsControllerRecyclerView.apply {
            setController(epoxyController)
        }
        binding.profileSettingsControllerSubmitButton.setOnClickListener {
            events.accept(EVENT_SAVE to Unit)
        }
    }

    override fun render(viewState: ProfileSettingsScreen.ViewState) {
        // stateHolder is replaced before the comparison, so it holds the newest state even when
        // rendering is skipped.
        val previousState = (stateHolder as ProfileSettingsScreen.ViewState?)
        stateHolder = viewState
        val target = diffDispatcher.controller
        // Skip rendering when nothing changed since the previously rendered state
        if (previousState != null &&
            viewState.firstNameParams == previousState.firstNameParams &&
            viewState.secondNameParams == previousState.secondNameParams &&
            viewState.birthday == previousState.birthday &&
            viewState.birthdayIsEditable == previousState.birthdayIsEditable &&
            viewState.gender == previousState.gender &&
            viewState.email == previousState.email &&
            viewState.emailError == previousState.emailError &&
            viewState.snackbarError == previousState.snackbarError &&
            viewState.state == previousState.state &&
            viewState.isSaveAvailable == previousState.isSaveAvailable &&
            viewState.sleepStart == previousState.sleepStart &&
            viewState.sleepEnd == previousState.sleepEnd &&
            viewState.pelmeDorEnabled == previousState.pelmeDorEnabled &&
            viewState.pelmeDorOptionTitle == previousState.pelmeDorOptionTitle &&
            viewState.isPelmeDorOffAlertDialogVisible == previousState.isPelmeDorOffAlertDialogVisible &&
            viewState.isExitConfirmationDialogVisible == previousState.isExitConfirmationDialogVisible &&
            viewState.isNotificationScheduleDialogVisible == previousState.isNotificationScheduleDialogVisible &&
            viewState.pickTimeDialogState == previousState.pickTimeDialogState
        ) {
            return
        }
        // Any single differing field causes a full pass: a new emailError alone still resets the
        // list data, the submit button and each dialog.
        target.renderViewState(
            viewState.firstNameParams,
            viewState.secondNameParams,
            viewState.birthday,
            viewState.birthdayIsEditable,
            viewState.gender,
            viewState.email,
            viewState.emailError,
            viewState.snackbarError,
            viewState.state,
            viewState.isSaveAvailable,
            viewState.sleepStart,
            viewState.sleepEnd,
            viewState.pelmeDorEnabled,
            viewState.pelmeDorOptionTitle,
            viewState.isPelmeDorOffAlertDialogVisible,
            viewState.isExitConfirmationDialogVisible,
            viewState.isNotificationScheduleDialogVisible,
            viewState.pickTimeDialogState
        )
    }

    fun renderViewState(
        firstNameParams: ProfileSettingsScreen.NameParams,
        secondNameParams: ProfileSettingsScreen.NameParams,
        birthday: LocalDate?,
        birthdayIsEditable: Boolean,
        gender: Gender?,
        email: String?,
        emailError: String?,
        snackbarMessage: Oneshot<String>?,
        state: LceStateGeneric<*, *>,
        isSaveAvailable: Boolean,
        sleepStart: LocalTime?,
        sleepEnd: LocalTime?,
        pelmeDorEnabled: Boolean,
        pelmeDorOptionTitle: String,
        isPelmeDorOffAlertDialogVisible: Boolean,
        isExitDialogVisible: Boolean,
        isNotificationsScheduleDialogVisible: Boolean,
        pickTimeDialogState: ProfileSettingsScreen.PickTimeDialogState?
    ) {
        // inputEnabled comes from the LCE state, so every list input is disabled while
        // state.isLoading is true, such as during a save.
        epoxyController.setData(
            ProfileSettingsScreen.EpoxyListState(
                firstNameParams = firstNameParams,
                secondNameParams = secondNameParams,
                birthday = birthday,
                birthdayIsEditable = birthdayIsEditable,
                gender = gender,
                email = email,
                emailError = emailError,
                inputEnabled = !state.isLoading,
                sleepStart = sleepStart,
                sleepEnd = sleepEnd,
                pelmeDorEnabled = pelmeDorEnabled
            )
        )

        // The previous picker, if any, is dismissed first, so a non-null pickTimeDialogState
        // yields a freshly built dialog on every render that reaches here.
        timePickerDialog?.dismiss()
        if (pickTimeDialogState != null) {
            val context: Context = activity!!
            // A missing time falls back to the current clock time: with time null at 23:05 the
            // picker opens at hour 23, minute 5, and the final true selects 24-hour mode.
            val initialTime = pickTimeDialogState.time ?: LocalTime.now()
            // isStartTime travels with the picked time so the presenter knows which bound changed;
            // picking 07:30 from the start row emits (true, 07:30).
            val dialog = SparTimePickerDialog(
                context,
                R.style.SparTimePickerDialogTheme,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    events.accept(EVENT_TIME_PICKED to (pickTimeDialogState.isStartTime to LocalTime.of(hourOfDay, minute)))
                },
                initialTime.hour,
                initialTime.minute,
                true
            )
            // Cancel calls cancel(), which also dismisses the dialog, so the dismiss listener
            // below fires as well.
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.common_cancel)
            ) { _, _ -> dialog.cancel() }
            // Button text case is set on show because getButton returns the buttons only after the
            // dialog has been created.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
            }
            // Every close reports EVENT_TIME_PICKER_DISMISSED, whether it comes from a picked
            // time, Cancel, the back key or a dismiss made by this controller.
            dialog.setOnDismissListener { events.accept(EVENT_TIME_PICKER_DISMISSED to Unit) }
            dialog.setCancelable(true)
            timePickerDialog = dialog
            dialog.show()
        }

        // A new confirmation is built only when none is showing. It cannot be cancelled, so it
        // closes only through its two buttons, and each of those is followed by
        // PelmeDorOffDialogDismissed.
        confirmDialog = if (isPelmeDorOffAlertDialogVisible) {
            if (confirmDialog?.isShowing != true) {
                createAlertDialogBuilder(activity!!)
                    .setTitle(R.string.profile_settings_e_receipt_off_dialog_title)
                    .setMessage(R.string.profile_settings_e_receipt_off_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.profile_settings_e_receipt_turn_off) { _, _ ->
                        events.accept(EVENT_PELME_DOR_OFF_CONFIRMED to Unit)
                    }
                    .setNegativeButton(R.string.profile_settings_e_receipt_cancel_dialog_button) { _, _ ->
                        events.accept(EVENT_PELME_DOR_OFF_REJECTED to Unit)
                    }
                    .setOnDismissListener { events.accept(EVENT_PELME_DOR_OFF_DISMISSED to Unit) }
                    .create()
                    .apply { show() }
            } else {
                // The dialog already showing is kept as is; its title, message and buttons come
                // from fixed resources, so nothing needs updating.
                confirmDialog
            }
        } else {
            null
        }
        // Unlike the pelme-dor confirmation, the exit dialog is dismissed and rebuilt on every
        // render that reaches here while isExitDialogVisible stays true.
        exitConfirmationDialog?.dismiss()
        exitConfirmationDialog = if (isExitDialogVisible) {
            // Not cancelable, so the back key does not close it; it ends through its confirm or
            // cancel button, and each is followed by EVENT_EXIT_DISMISSED from the dismiss
            // listener.
            createAlertDialogBuilder(activity!!)
                .setMessage(R.string.profile_settings_exit_confirmation_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.profile_settings_exit_confirmation_dialog_button) { _, _ ->
                    events.accept(EVENT_EXIT_CONFIRMED to Unit)
                }
                .setNegativeButton(R.string.profile_settings_exit_confirmation_dialog_cancel_button) { _, _ ->
                    events.accept(EVENT_EXIT_REJECTED to Unit)
                }
                .setOnDismissListener { events.accept(EVENT_EXIT_DISMISSED to Unit) }
                .create()
                .apply { show() }
        } else {
            null
        }

        // A snackbar is shown and EVENT_ERROR_SHOWN is reported only when getContentIfNotHandled
        // returns a non-null message.
        snackbarMessage?.getContentIfNotHandled()?.let { message ->
            showSnackbar(message)
            events.accept(EVENT_ERROR_SHOWN to Unit)
        }

        Timber.d("save available")
        // The submit button follows isSaveAvailable on every render that is not skipped.
        binding.profileSettingsControllerSubmitButton.isEnabled = isSaveAvailable

        // Runs last, with the same sleep times that the list received above.
        handleBottomSheetDialog(isNotificationsScheduleDialogVisible, sleepStart, sleepEnd)
    }

    /**
     * Resolves the presenter from the screen's Toothpick scope, which holds the bindings from
     * scopedConfig; the !! throws if that scope is not open yet.
     */
    override fun createPresenter(): ProfileSettingsPresenter {
        return screenScope!!.getInstance(ProfileSettingsPresenter::class.java)
    }

    /**
     * The submit button's progress and error display follow viewState.state, an error is shown by
     * its message, and the handled callback sends EVENT_ERROR_SHOWN, the same event the snackbar
     * path emits.
     */
    override fun createRenderers(): List<StateRenderer<ProfileSettingsScreen.ViewState>> {
        return listOf(
            ProgressButtonLceStateRenderer(
                R.id.profileSettingsControllerSubmitButton,
                { viewState: ProfileSettingsScreen.ViewState -> viewState.state },
                { error: Throwable -> error.message },
                { events.accept(EVENT_ERROR_SHOWN to Unit) }
            )
        )
    }

    /**
     * Back is always consumed here and forwarded as EVENT_BACK, so the system back key and the
     * toolbar arrow reach the presenter through one stream.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Re-submits the current list data unchanged so the Epoxy controller rebuilds its models after
     * the activity resumes; this throws if epoxyController was never set.
     */
    override fun onActivityResumed(activity: Activity) {
        epoxyController.setData(epoxyController.currentData)
    }

    /**
     * The dialogs and the bottom sheet are dismissed so they do not outlive the view. Their
     * dismiss listeners still emit their dismissed events.
     */
    override fun onDestroyView(view: android.view.View) {
        confirmDialog?.dismiss()
        confirmDialog = null
        exitConfirmationDialog?.dismiss()
        exitConfirmationDialog = null
        timePickerDialog?.dismiss()
        timePickerDialog = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView(view)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // Inside this screen's scope, SettingsOpener resolves to
                        // AndroidSettingsOpener.
                        module.bind(SettingsOpener::class.java).to(AndroidSettingsOpener::class.java)
                    }
                }

            // Adds DomainProfileModule to the scope; a new list and module are created on each
            // read.
            override val extraModules: List<Module> get() {
                return listOf(
                    DomainProfileModule()
                )
            }

            // Names the class the scope is set up for, the same type that createPresenter
            // requests.
            override val presenterClass: Class<*> =
                ProfileSettingsPresenter::class.java

        }

    /**
     * Keeps the sleep-schedule bottom sheet in step with the state: it is shown with fresh rows
     * when visible, and dismissed and dropped when not.
     */
    private fun handleBottomSheetDialog(
        isNotificationsScheduleDialogVisible: Boolean,
        sleepStart: LocalTime?,
        sleepEnd: LocalTime?
    ) {
        if (isNotificationsScheduleDialogVisible) {
            // Models are rebuilt each time from sleepStart and sleepEnd, and a null time is passed
            // to its row unchanged. The start row emits EVENT_PICK_TIME with true and the end row
            // with false, matching isStartTime in the picker.
            val epoxyModels = listOf(
                TimeSelectionModelViewModel_()
                    .id("start_time")
                    .title(R.string.profile_settings_notification_time_sleep_title_start)
                    .time(sleepStart)
                    .onTimeClicked(View.OnClickListener { events.accept(EVENT_PICK_TIME to true) }),
                Divider1Model_().id("divider"),
                TimeSelectionModelViewModel_()
                    .id("end_time")
                    .title(R.string.profile_settings_notification_time_sleep_title_end)
                    .time(sleepEnd)
                    .onTimeClicked(View.OnClickListener { events.accept(EVENT_PICK_TIME to false) })
            )

            // A sheet that is still showing only gets new models, so a changed time updates the
            // rows without reopening the sheet.
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog?.setModels(epoxyModels)
            } else {
                // Otherwise a new sheet is built, which also happens when a previous sheet exists
                // but has been closed.
                bottomSheetDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                    title =
                        resources!!.getString(R.string.profile_settings_notification_time_dialog_title)
                    models = epoxyModels
                }.build().apply {
                    // The listener is attached before show, so any close, including a dismiss from
                    // the else branch or from onDestroyView, reports
                    // EVENT_SCHEDULE_DIALOG_DISMISSED.
                    setOnDismissListener { events.accept(EVENT_SCHEDULE_DIALOG_DISMISSED to Unit) }
                    show()
                }
            }
        } else {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * Each stream below selects events from the shared stream by id, and its payload type must
     * match what the emitter pairs with that id: sleepTimeSelected expects the Pair<Boolean,
     * LocalTime> built in the picker listener, and pickTimeClicked expects the Boolean from the
     * bottom sheet rows.
     */
    override val name1Text: Observable<String> = events.filterMapByIndex(1000)
    override val name2Text: Observable<String> = events.filterMapByIndex(1001)
    override val birthdayDateChanged: Observable<LocalDate> = events.filterMapByIndex(1002)
    override val genderChecked: Observable<Gender> = events.filterMapByIndex(1003)
    override val emailText: Observable<String> = events.filterMapByIndex(1004)
    override val openNotificationsSettings: Observable<Unit> = events.filterEvents(1006)
    override val notificationsScheduleClicked: Observable<Unit> = events.filterEvents(1011)
    override val pelmeDorToggleIsChecked: Observable<Boolean> = events.filterMapByIndex(1010)
    /**
     * EVENT_SAVE and EVENT_BACK come from the submit button, the toolbar and handleBack, each
     * paired with Unit.
     */
    override val saveBtnClicks: Observable<Unit> = events.filterEvents(EVENT_SAVE)
    override val toolbarBackButtonClicks: Observable<Unit> = events.filterEvents(EVENT_BACK)
    override val snackbarErrorShown: Observable<Unit> = events.filterEvents(EVENT_ERROR_SHOWN)
    override val pelmeDorAlertDialogDismissed: Observable<Unit> =
        events.filterEvents(EVENT_PELME_DOR_OFF_DISMISSED)
    override val pelmeDorAlertDialogNegativeButtonClicked: Observable<Unit> =
        events.filterEvents(EVENT_PELME_DOR_OFF_REJECTED)
    override val pelmeDorAlertDialogPositiveButtonClicked: Observable<Unit> =
        events.filterEvents(EVENT_PELME_DOR_OFF_CONFIRMED)
    override val sleepTimeSelected: Observable<Pair<Boolean, LocalTime>> =
        events.filterMapByIndex(EVENT_TIME_PICKED)
    override val exitConfirmationDialogDismissed: Observable<Unit> =
        events.filterEvents(EVENT_EXIT_DISMISSED)
    override val exitConfirmationDialogNegativeButtonClicked: Observable<Unit> =
        events.filterEvents(EVENT_EXIT_REJECTED)
    override val exitConfirmationDialogPositiveButtonClicked: Observable<Unit> =
        events.filterEvents(EVENT_EXIT_CONFIRMED)
    override val pickTimeClicked: Observable<Boolean> = events.filterMapByIndex(EVENT_PICK_TIME)
    override val sleepTimePickerDismissed: Observable<Unit> =
        events.filterEvents(EVENT_TIME_PICKER_DISMISSED)
    override val notificationsScheduleDialogDismissed: Observable<Unit> =
        events.filterEvents(EVENT_SCHEDULE_DIALOG_DISMISSED)

    /**
     * Ids of this controller's own events; the list rows use 1000 and up.
     */
    companion object {
        // These values must stay distinct from each other and from the row ids, because all share
        // one events stream and every stream selects by id alone.
        const val EVENT_BACK = 1
        const val EVENT_SAVE = 2
        const val EVENT_ERROR_SHOWN = 3
        const val EVENT_TIME_PICKED = 4
        const val EVENT_TIME_PICKER_DISMISSED = 5
        const val EVENT_PELME_DOR_OFF_CONFIRMED = 6
        const val EVENT_PELME_DOR_OFF_REJECTED = 7
        const val EVENT_PELME_DOR_OFF_DISMISSED = 8
        const val EVENT_EXIT_CONFIRMED = 9
        const val EVENT_EXIT_REJECTED = 10
        const val EVENT_EXIT_DISMISSED = 11
        const val EVENT_PICK_TIME = 12
        const val EVENT_SCHEDULE_DIALOG_DISMISSED = 13
    }
}
