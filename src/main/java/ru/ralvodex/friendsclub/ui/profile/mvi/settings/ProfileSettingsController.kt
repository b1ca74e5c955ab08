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
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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

class ProfileSettingsController :
    ScopedMviController<ProfileSettingsScreen.ViewState, ProfileSettingsScreen.View, ProfileSettingsPresenter>(),
    ProfileSettingsScreen.View {

    lateinit var epoxyController: ProfileSettingsEpoxyController
    private var confirmDialog: AlertDialog? = null
    private var exitConfirmationDialog: AlertDialog? = null
    private var bottomSheetDialog: SparBottomSheetDialog? = null
    var timePickerDialog: SparTimePickerDialog? = null
    private val diffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@ProfileSettingsController
    }

    val binding: ProfileSettingsControllerBinding
        get() = viewBinding as ProfileSettingsControllerBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding =
        ProfileSettingsControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.profileSettingsControllerToolbar.setNavigationOnClickListener {
            events.emit(NavigationUpClicked)
        }
        // activity!! requires the controller to be attached, which holds once the root view
        // exists.
        epoxyController = ProfileSettingsEpoxyController(
            events,
            NotificationManagerCompat.from(activity!!)
        )

        binding.profileSettingsControllerRecyclerView.apply {
            setController(epoxyController)
        }
    }

    override fun render(viewState: ProfileSettingsScreen.ViewState) {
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
            viewState.snackbarMessage == previousState.snackbarMessage &&
            viewState.lceState == previousState.lceState &&
            viewState.isSaveAvailable == previousState.isSaveAvailable &&
            viewState.sleepStart == previousState.sleepStart &&
            viewState.sleepEnd == previousState.sleepEnd &&
            viewState.pelmeDorEnabled == previousState.pelmeDorEnabled &&
            viewState.pelmeDorOptionTitle == previousState.pelmeDorOptionTitle &&
            viewState.isPelmeDorOffAlertDialogVisible == previousState.isPelmeDorOffAlertDialogVisible &&
            viewState.isExitDialogVisible == previousState.isExitDialogVisible &&
            viewState.isNotificationsScheduleDialogVisible == previousState.isNotificationsScheduleDialogVisible &&
            viewState.pickTimeDialogState == previousState.pickTimeDialogState
        ) {
            return
        }
        // target is this controller, assigned when diffDispatcher was created.
        target.renderViewState(
            viewState.firstNameParams,
            viewState.secondNameParams,
            viewState.birthday,
            viewState.birthdayIsEditable,
            viewState.gender,
            viewState.email,
            viewState.emailError,
            viewState.snackbarMessage,
            viewState.lceState,
            viewState.isSaveAvailable,
            viewState.sleepStart,
            viewState.sleepEnd,
            viewState.pelmeDorEnabled,
            viewState.pelmeDorOptionTitle,
            viewState.isPelmeDorOffAlertDialogVisible,
            viewState.isExitDialogVisible,
            viewState.isNotificationsScheduleDialogVisible,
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
        state: LceState<*>,
        isSaveAvailable: Boolean,
        sleepStart: LocalTime?,
        sleepEnd: LocalTime?,
        pelmeDorEnabled: Boolean,
        pelmeDorOptionTitle: String,
        isPelmeDorOffAlertDialogVisible: Boolean,
        isExitDialogVisible: Boolean,
        isNotificationsScheduleDialogVisible: Boolean,
        nagDialogState: ProfileSettingsScreen.PickTimeDialogState?
    ) {
        epoxyController.setData(
            ProfileSettingsScreen.EpoxyListState(
                firstNameParams = firstNameParams,
                secondNameParams = secondNameParams,
                birthday = birthday,
                birthdayIsEditable = birthdayIsEditable,
                gender = gender,
                emailText = email,
                emailError = emailError,
                isActive = !state.isLoading,
                sleepStart = sleepStart,
                sleepEnd = sleepEnd,
                pelmeDorEnabled = pelmeDorEnabled
            )
        )

        // Any picker from an earlier render is dismissed before a new one is built, so at most one
        // is open. Dismissing it runs its own listener, which emits PickTimeDialogDismissed.
        timePickerDialog?.dismiss()
        if (nagDialogState != null) {
            val context: Context = activity!!
            // With no stored time the picker opens at the current time: at 14:30 it shows 14:30,
            // in 24-hour mode because of the final true.
            val initialTime = nagDialogState.time ?: LocalTime.now()
            val dialog = SparTimePickerDialog(
                context,
                R.style.SparTimePickerDialogTheme,
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    events.emit(TimePicked(nagDialogState, LocalTime.of(hourOfDay, minute)))
                },
                initialTime.hour,
                initialTime.minute,
                true
            )
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.common_cancel)
            ) { _, _ -> dialog.cancel() }
            dialog.setOnShowListener {
                // Buttons exist only once the dialog is shown and getButton returns null before
                // that, so the caps change must wait for the show listener.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
            }
            // This fires on every way the picker closes: Cancel, back or outside tap, and also
            // after a time is set and TimePicked is emitted.
            dialog.setOnDismissListener { events.emit(PickTimeDialogDismissed) }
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
                        events.emit(PelmeDorOffConfirmed)
                    }
                    .setNegativeButton(R.string.profile_settings_e_receipt_cancel_dialog_button) { _, _ ->
                        events.emit(PelmeDorOffRejected)
                    }
                    .setOnDismissListener { events.emit(PelmeDorOffDialogDismissed) }
                    .create()
                    .apply { show() }
            } else {
                null
            }
        } else {
            null
        }
        // The exit dialog is rebuilt on every render while it stays visible. Dismissing the old
        // one runs its listener and emits ExitDialogDismissed.
        exitConfirmationDialog?.dismiss()
        exitConfirmationDialog = if (isExitDialogVisible) {
            createAlertDialogBuilder(activity!!)
                .setMessage(R.string.profile_settings_exit_confirmation_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.profile_settings_exit_confirmation_dialog_button) { _, _ ->
                    events.emit(ExitConfirmed)
                }
                .setNegativeButton(R.string.profile_settings_exit_confirmation_dialog_cancel_button) { _, _ ->
                    events.emit(ExitRejected)
                }
                .setOnDismissListener { events.emit(ExitDialogDismissed) }
                .create()
                .apply { show() }
        } else {
            null
        }

        // Oneshot hands out its content once, so later renders of the same state do not show the
        // snackbar again. ErrorShown lets the presenter clear the message.
        snackbarMessage?.getContentIfNotHandled()?.let { message ->
            showSnackbar(message, onBarDisappeared = {})
            events.emit(ErrorShown)
        }

        Timber.d("save available")
        binding.profileSettingsControllerSubmitButton.isEnabled = isSaveAvailable

        handleBottomSheetDialog(isNotificationsScheduleDialogVisible, sleepStart, sleepEnd)
    }

    override fun createPresenter(): MviPresenter<*, *> {
        // screenScope must already be open when the presenter is created.
        return screenScope!!.getInstance(ProfileSettingsPresenter::class.java)
    }

    override fun createRenderers(): List<ProgressButtonLceStateRenderer<ProfileSettingsScreen.ViewState>> {
        return listOf(
            ProgressButtonLceStateRenderer(
                R.id.profile_settings_controller_submit_button,
                { viewState: ProfileSettingsScreen.ViewState -> viewState.lceState },
                { error: Throwable -> error.message },
                { events.emit(SaveButtonClicked) }
            )
        )
    }

    /**
     * Back is always consumed here, and the presenter decides via BackButtonPressed whether to
     * leave or ask for confirmation.
     */
    override fun handleBack(): Boolean {
        events.emit(BackButtonPressed)
        return true
    }

    override fun onActivityResumed(activity: Activity) {
        // Resending the current data rebuilds the list when the activity resumes, so rows built
        // with NotificationManagerCompat reflect changes made while the app was away.
        epoxyController.setData(epoxyController.currentData)
    }

    /**
     * The bottom sheet is dismissed so it does not outlive the view. Its dismiss listener still
     * emits NotificationsScheduleDialogDismissed.
     */
    override fun onDestroyView(view: android.view.View) {
        confirmDialog = null
        exitConfirmationDialog = null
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

            override val extraModules: List<Module> get() {
                return listOf(
                    DomainProfileModule()
                )
            }

            override val presenterClass: Class<*> =
                ProfileSettingsPresenter::class.java

        }

    private fun handleBottomSheetDialog(
        isNotificationsScheduleDialogVisible: Boolean,
        sleepStart: LocalTime?,
        sleepEnd: LocalTime?
    ) {
        if (isNotificationsScheduleDialogVisible) {
            val epoxyModels = listOf(
                TimeSelectionModelViewModel_()
                    .id("start_time")
                    .title(R.string.profile_settings_notification_time_sleep_title_start)
                    .time(sleepStart)
                    .onTimeClicked(View.OnClickListener { events.emit(SleepStartTimeClicked) }),
                Divider1Model_().id("divider"),
                TimeSelectionModelViewModel_()
                    .id("end_time")
                    .title(R.string.profile_settings_notification_time_sleep_title_end)
                    .time(sleepEnd)
                    .onTimeClicked(View.OnClickListener { events.emit(SleepEndTimeClicked) })
            )

            // While the sheet is showing, only its models are replaced so it is not recreated each
            // render. The ids stay fixed so the three rows keep their identity.
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog?.models = epoxyModels
            } else {
                bottomSheetDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                    title =
                        resources!!.getString(R.string.profile_settings_notification_time_dialog_title)
                    models = epoxyModels
                }.build().apply {
                    setOnDismissListener { events.emit(NotificationsScheduleDialogDismissed) }
                    show()
                }
            }
        } else {
            // Clearing the reference makes the next visible state build a fresh sheet.
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }
}
