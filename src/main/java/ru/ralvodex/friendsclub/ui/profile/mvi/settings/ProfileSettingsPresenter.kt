/*
 * Drives the profile settings screen as an MVI presenter: view events and model streams are mapped
 * to ScreenAction values, and reduce folds each action into a new immutable ViewState. Along with
 * the state, reduce can return a follow-up thunk that either yields the next action or runs
 * routing and other side effects and yields null. Most edits chain into ResetSaveAvailable, which
 * compares the edited fields with the last loaded profile and sleep-time snapshot to decide
 * whether saving is allowed. Saving validates the names and email, logs an exit event and
 * schedules an update request. The request's responses come back as UpdateLceState, and a content
 * response pops the route to the authorized tabs. The amplitude helper is created in getIntents,
 * so getIntents must run before any stream that reports to it emits.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.content.Intent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import org.threeten.bp.LocalTime
import profilesettings.ProfileSettingsPresenterSupplier
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.doOnFirst
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.core.util.isValidName
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * profileUpdateModel is cast to ProfileUpdateModelImpl wherever its responses, notification time
 * relay or request scheduling are used, and settingsOpener is cast to AndroidSettingsOpener, so
 * the injected instances must be those types.
 */
class ProfileSettingsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    @JvmField
    val model: ProfileModel,
    @JvmField
    val profileUpdateModel: ProfileUpdateModel,
    private val deeplinksModel: DeeplinksModel,
    private val resourceReader: ResourceReader,
    private val settingsOpener: SettingsOpener,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ProfileSettingsScreen.View, ProfileSettingsScreen.ViewState, ScreenAction>(
    schedulers
) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Assigned at the start of getIntents. The doOnNext and doOnFirst hooks read it, so reading it
     * before getIntents has run throws UninitializedPropertyAccessException.
     */
    lateinit var amplitude: ProfileSettingsAmplitude

    /**
     * Starts with empty fields, a content state and no snapshots. Because lastProfileState is
     * null, hasUnsavedChanges returns false and saving stays unavailable until a loaded profile
     * arrives. The option title is read from a string resource, and both sleep bounds start at
     * midnight.
     */
    override fun initialState() = ProfileSettingsScreen.ViewState(
        firstNameParams = ProfileSettingsScreen.NameParams(null, null),
        secondNameParams = ProfileSettingsScreen.NameParams(null, null),
        birthday = null,
        pickTimeDialogState = null,
        birthdayIsEditable = true,
        gender = null,
        email = null,
        emailError = null,
        snackbarError = null,
        phone = null,
        pelmeDorEnabled = false,
        pelmeDorOptionTitle = resourceReader.getString(2131953122),
        isSaveAvailable = false,
        state = LceStateGeneric.content(Unit),
        sleepStart = LocalTime.of(0, 0),
        sleepEnd = LocalTime.of(0, 0),
        isPelmeDorOffAlertDialogVisible = false,
        isExitConfirmationDialogVisible = false,
        isNotificationScheduleDialogVisible = false,
        lastProfileState = null,
        lastSleepTimeState = null,
        notificationStateChanged = false
    )

    /**
     * Each view stream becomes one ScreenAction stream. sleepTimeSelected is subscribed twice, so
     * one selection yields both the start or end update and TimePickerDismissed, which closes the
     * picker.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Created here, before the list is built, so it exists by the time any of the streams
        // below can emit.
        amplitude = ProfileSettingsAmplitude(analyticsService)
        // The toggle stream uses withLatestFrom on content-only profile states, so a toggle before
        // the first loaded profile emits nothing, and each later toggle carries the latest loaded
        // profile. Update responses without updateProfileState are filtered out, and
        // distinctUntilChanged drops repeats. The first profile emission is reported to analytics.
        // The profile and notification-time streams each merge in a supplier-built action when
        // they are subscribed.
        return listOf(
            intent { it.name1Text }
                .map { UpdateFirstName(it) },
            intent { it.name2Text }
                .map { UpdateSecondName(it) },
            intent { it.birthdayDateChanged }
                .map { UpdateBirthday(it) }
                .doOnNext { amplitude.onBirthdayChanged() },
            intent { it.genderChecked }
                .map { UpdateGender(it) }
                .doOnNext { amplitude.onGenderChanged() },
            intent { it.emailText }
                .map { UpdateEmail(it) },
            intent { it.saveBtnClicks }
                .map { SaveProfile }
                .doOnNext { amplitude.onSaveClicked() },
            intent { it.toolbarBackButtonClicks }
                .map { ToolbarBackButtonPressed },
            intent { it.snackbarErrorShown }
                .map { SnackbarErrorShown },
            intent { it.pelmeDorToggleIsChecked }
                .withLatestFrom(
                    model.profileState.filter { it.isContent },
                    BiFunction { isChecked: Boolean, profileState: LceState<Profile> ->
                        PelmeDorToggleChanged(isChecked, profileState.content)
                    }
                ),
            intent { it.pelmeDorAlertDialogDismissed }
                .map { PelmeDorAlertDialogDismissed },
            intent { it.pelmeDorAlertDialogNegativeButtonClicked }
                .map { PelmeDorAlertDialogNegativeButton },
            intent { it.sleepTimeSelected }
                .map { (isStartTime, time) ->
                    if (isStartTime) UpdateSleepStartTime(time) else UpdateSleepEndTime(time)
                },
            intent { it.pelmeDorAlertDialogPositiveButtonClicked }
                .map { PelmeDorAlertDialogPositiveButton },
            intent { it.exitConfirmationDialogDismissed }
                .map { ExitConfirmationAlertDialogDismissed },
            intent { it.exitConfirmationDialogNegativeButtonClicked }
                .map { ExitConfirmationAlertDialogNegativeButton },
            intent { it.exitConfirmationDialogPositiveButtonClicked }
                .map { ExitConfirmationAlertDialogPositiveButton },
            intent { it.sleepTimeSelected }
                .map { TimePickerDismissed },
            intent { it.pickTimeClicked }
                .map { PickTimeClicked(it) },
            intent { it.sleepTimePickerDismissed }
                .map { TimePickerDismissed },
            intent { it.openNotificationsSettings }
                .map { OpenNotificationsSettings },
            (profileUpdateModel as ProfileUpdateModelImpl).responses
                .filter { it.updateProfileState != null }
                .map { UpdateLceState(it.updateProfileState!!) }
                .distinctUntilChanged(),
            model.profileState
                .map { UpdateProfile(it) }
                .doOnFirst { amplitude.onProfileLoaded(it.profile) }
                // The profile and the notification time are asked for as the screen subscribes.
                .mergeWithAction(ProfileSettingsPresenterSupplier(this, 0)),
            deeplinksModel.observeFirstDeeplink()
                .toObservable()
                .map { DeeplinksEvent(it) },
            intent { it.notificationsScheduleClicked }
                .map { NotificationScheduleClicked },
            intent { it.notificationsScheduleDialogDismissed }
                .map { NotificationScheduleDialogDismissed },
            (profileUpdateModel as ProfileUpdateModelImpl).notificationTimeRelay
                .map { GotSleepTime(it as Pair<*, *>) }
                .mergeWithAction(ProfileSettingsPresenterSupplier(this, 1))
        )
    }

    /**
     * Mostly pure transitions plus a deferred thunk. Router callables are obtained here, but
     * navigation, request scheduling and starting activities happen inside nextAction after the
     * new state is produced. Analytics events are logged directly. Any action without a branch
     * returns the state unchanged with no follow-up.
     */
    override fun reduce(
        state: ProfileSettingsScreen.ViewState,
        action: ScreenAction
    ): Pair<ProfileSettingsScreen.ViewState, (() -> ScreenAction?)?> {
        // Stays null unless a branch sets it; a null thunk means nothing follows this action.
        var nextAction: (() -> ScreenAction?)? = null
        val newState: ProfileSettingsScreen.ViewState = when (action) {
            is UpdateFirstName -> {
                // Trims the input and capitalises its first character, so "  bob " becomes "Bob".
                // Clearing errorText hides the old validation message until the next save or exit
                // check.
                val trimmedName = action.firstName.trim()
                    .replaceFirstChar { it.titlecase() }
                // Every field edit chains into ResetSaveAvailable so the save button follows the
                // edit.
                nextAction = { ResetSaveAvailable }
                state.copy(
                    firstNameParams = state.firstNameParams.copy(name = trimmedName, errorText = null)
                )
            }
            is UpdateSecondName -> {
                // Same normalisation as the first name: trimmed, first character title-cased,
                // error cleared.
                val trimmedName = action.secondName.trim()
                    .replaceFirstChar { it.titlecase() }
                nextAction = { ResetSaveAvailable }
                state.copy(
                    secondNameParams = state.secondNameParams.copy(name = trimmedName, errorText = null)
                )
            }
            is UpdateEmail -> {
                nextAction = { ResetSaveAvailable }
                // The email is stored as typed, without trimming, and its error stays cleared
                // until the next save or exit validation.
                state.copy(email = action.email, emailError = null)
            }
            is UpdateBirthday -> {
                nextAction = { ResetSaveAvailable }
                state.copy(birthday = action.birthday)
            }
            is UpdateGender -> {
                nextAction = { ResetSaveAvailable }
                state.copy(gender = action.gender)
            }
            is UpdateSleepStartTime -> {
                nextAction = { ResetSaveAvailable }
                state.copy(sleepStart = action.time)
            }
            is UpdateSleepEndTime -> {
                nextAction = { ResetSaveAvailable }
                state.copy(sleepEnd = action.time)
            }
            is UpdateProfile -> {
                val profileState = action.profile
                // Only a content state yields a profile. Loading or error states pass null, which
                // empties every field below.
                val profile = if (profileState.isContent) profileState.requireContent() else null
                nextAction = { ResetSaveAvailable }
                // The birthday is editable only while the loaded profile has none.
                // lastProfileState is replaced only on content, so during a reload the
                // unsaved-changes comparison keeps the previous snapshot.
                state.copy(
                    firstNameParams = state.firstNameParams.copy(name = profile?.firstName),
                    secondNameParams = state.secondNameParams.copy(name = profile?.secondName),
                    birthday = profile?.birthday,
                    birthdayIsEditable = profile?.birthday == null,
                    gender = profile?.gender,
                    email = profile?.email,
                    phone = profile?.phone,
                    pelmeDorEnabled = profile?.allowPelmeDor ?: false,
                    lastProfileState = if (profileState.isContent) profileState.content else state.lastProfileState
                )
            }
            is UpdateLceState -> {
                // Error states are localized through resourceReader before they reach the view.
                val updatedState = state.copy(
                    state = action.state.localizeErrorState(resourceReader)
                )
                val isContent = action.state.isContent
                // Navigation to the tabs happens only once the profile update has succeeded
                val openTabs = router.popTo(SparRoute.AuthorizedTabs)
                // On content, the thunk performs the pop prepared above and returns null, so no
                // further action follows. Loading and error states leave nextAction null and the
                // screen stays open.
                nextAction =
                    if (isContent) {
                        {
                            openTabs()
                            null
                        }
                    } else {
                        null
                    }
                updatedState
            }
            is ResetSaveAvailable -> {
                // Saving is allowed only when something differs from the snapshots and the email
                // is either empty or passes isValidEmail. For example, a changed first name with
                // an email that fails isValidEmail keeps save disabled, while the same change with
                // an empty email enables it.
                val canSaveChanges = state.hasUnsavedChanges() &&
                        (isValidEmail(state.email) || state.email.isNullOrEmpty())
                state.copy(isSaveAvailable = canSaveChanges)
            }
            is PelmeDorToggleChanged -> {
                nextAction = { ResetSaveAvailable }
                // Turning the option on takes effect at once. Turning it off shows the
                // confirmation dialog only if the loaded profile had it allowed. If the profile
                // had it false, enabling and then disabling before saving shows no dialog.
                if (action.isPelmeDorEnabled) {
                    state.copy(
                        pelmeDorEnabled = true
                    )
                } else {
                    state.copy(
                        pelmeDorEnabled = false,
                        isPelmeDorOffAlertDialogVisible = action.profile?.allowPelmeDor == true
                    )
                }
            }
            is PelmeDorAlertDialogDismissed -> {
                // Dismissing leaves pelmeDorEnabled as the toggle set it, which is false, unlike
                // the negative button, which restores it.
                state.copy(
                    isPelmeDorOffAlertDialogVisible = false
                )
            }
            is ExitConfirmationAlertDialogDismissed -> {
                state.copy(
                    isExitConfirmationDialogVisible = false
                )
            }
            is PelmeDorAlertDialogNegativeButton -> {
                // The negative button reverts the toggle to enabled and hides the dialog.
                nextAction = { ResetSaveAvailable }
                state.copy(
                    pelmeDorEnabled = true,
                    isPelmeDorOffAlertDialogVisible = false
                )
            }
            is PelmeDorAlertDialogPositiveButton -> {
                nextAction = { ResetSaveAvailable }
                // The positive button confirms the off state and rereads the option title from its
                // string resource.
                state.copy(
                    pelmeDorEnabled = false,
                    pelmeDorOptionTitle = resourceReader.getString(2131953122),
                    isPelmeDorOffAlertDialogVisible = false
                )
            }
            is ExitConfirmationAlertDialogNegativeButton -> {
                // Leaves without saving. router.back only builds the navigation callable here, and
                // the thunk runs it after the dialog is hidden.
                val back = router.back()
                nextAction = {
                    back()
                    null
                }
                state.copy(isExitConfirmationDialogVisible = false)
            }
            is ExitConfirmationAlertDialogPositiveButton -> {
                // Exit-with-save uses the same email rule as ResetSaveAvailable and also checks
                // both names. Any failure hides the dialog and shows per-field errors instead of
                // leaving.
                val isEmailCorrect = isValidEmail(state.email) || state.email.isNullOrEmpty()
                val isFirstNameCorrect = isNameCorrect(state.firstNameParams.name)
                val isSecondNameCorrect = isNameCorrect(state.secondNameParams.name)
                val isAllFieldsCorrect = isEmailCorrect && isFirstNameCorrect && isSecondNameCorrect
                val firstNameError =
                    if (isFirstNameCorrect) null
                    else resourceReader.getString(2131953141)
                val secondNameError =
                    if (isSecondNameCorrect) null
                    else resourceReader.getString(2131953141)
                val emailError =
                    if (isEmailCorrect) null
                    else resourceReader.getString(2131953140)
                // The snackbar is set only for an email failure; name failures show inline errors
                // only. SnackbarErrorShown later clears it.
                val snackbarError =
                    if (isEmailCorrect) null
                    else Oneshot(resourceReader.getString(2131953125))
                if (!isAllFieldsCorrect) {
                    state.copy(
                        emailError = emailError,
                        firstNameParams = state.firstNameParams.copy(
                            errorText = firstNameError
                        ),
                        secondNameParams = state.secondNameParams.copy(
                            errorText = secondNameError
                        ),
                        snackbarError = snackbarError,
                        isExitConfirmationDialogVisible = false
                    )
                } else {
                    // All fields valid: hand off to SaveProfile, which validates again under its
                    // own rules before scheduling the request.
                    nextAction = { SaveProfile }
                    state.copy(
                        isExitConfirmationDialogVisible = false
                    )
                }
            }
            is SaveProfile -> {
                // The exit event is logged on every save attempt, including attempts the checks
                // below reject. Each flag is sent as the string "true" or "false".
                analyticsService.logEvent(
                    Event.EVENT_SETTINGS_SCREEN_EXIT,
                    mapOf(
                        "exit_way" to "save",
                        "name_added" to (!state.firstNameParams.name.isNullOrBlank()).toString(),
                        "surname_added" to (!state.secondNameParams.name.isNullOrBlank()).toString(),
                        "birth_date_added" to (state.birthday != null).toString(),
                        "gender_added" to (state.gender != null).toString()
                    )
                )

                val isFirstNameCorrect = isNameCorrect(state.firstNameParams.name)
                val isSecondNameCorrect = isNameCorrect(state.secondNameParams.name)

                val isAllNamesCorrect = isFirstNameCorrect && isSecondNameCorrect

                // An email that fails isValidEmail blocks saving only while pelmeDorEnabled is
                // true; with the option off, any email passes this check. The email is checked
                // before the names, so name errors are not shown in the same attempt.
                if (!isValidEmail(state.email) && state.pelmeDorEnabled) {
                    state.copy(
                        emailError = resourceReader.getString(2131953139),
                        snackbarError = Oneshot(resourceReader.getString(2131953121))
                    )
                } else if (!isAllNamesCorrect) {
                    val firstNameError =
                        if (isFirstNameCorrect) null
                        else resourceReader.getString(2131953141)

                    val secondNameError =
                        if (isSecondNameCorrect) null
                        else resourceReader.getString(2131953141)

                    state.copy(
                        firstNameParams = state.firstNameParams.copy(
                            errorText = firstNameError
                        ),
                        secondNameParams = state.secondNameParams.copy(
                            errorText = secondNameError
                        ),
                        isExitConfirmationDialogVisible = false
                    )
                } else {
                    // The request is built inside the thunk from the state captured by this
                    // reduce, and missing sleep bounds default to midnight. The returned state is
                    // unchanged; the result arrives later through the responses stream as
                    // UpdateLceState.
                    nextAction = {
                        val profile = Profile(
                            firstName = state.firstNameParams.name,
                            secondName = state.secondNameParams.name,
                            birthday = state.birthday,
                            gender = state.gender,
                            email = state.email,
                            phone = state.phone,
                            allowPelmeDor = state.pelmeDorEnabled
                        )
                        val range = Pair(
                            state.sleepStart ?: LocalTime.MIDNIGHT,
                            state.sleepEnd ?: LocalTime.MIDNIGHT
                        )
                        (profileUpdateModel as ProfileUpdateModelImpl).scheduleRequest(
                            ProfileUpdateModelImpl.Request.UpdateProfile(profile, range)
                        )
                        null
                    }
                    state
                }
            }
            is SnackbarErrorShown -> {
                state.copy(
                    snackbarError = null
                )
            }
            is ToolbarBackButtonPressed -> {
                // Logged with exit_way "else" on every back press, including presses that end up
                // opening the confirmation dialog instead of leaving.
                analyticsService.logEvent(
                    Event.EVENT_SETTINGS_SCREEN_EXIT,
                    mapOf(
                        "exit_way" to "else",
                        "name_added" to (!state.firstNameParams.name.isNullOrBlank()).toString(),
                        "surname_added" to (!state.secondNameParams.name.isNullOrBlank()).toString(),
                        "birth_date_added" to (state.birthday != null).toString(),
                        "gender_added" to (state.gender != null).toString()
                    )
                )
                // Before a profile has loaded, hasUnsavedChanges is false, so back navigates at
                // once. Otherwise any difference opens the exit confirmation and hides the option
                // dialog.
                if (state.hasUnsavedChanges()) {
                    state.copy(
                        isPelmeDorOffAlertDialogVisible = false,
                        isExitConfirmationDialogVisible = true
                    )
                } else {
                    val back = router.back()
                    nextAction = {
                        back()
                        null
                    }
                    state
                }
            }
            is PickTimeClicked -> {
                // The picker opens at the current bound for the chosen side, or at midnight if
                // that bound is null.
                val initialTime = when (action.isStartTime) {
                    true -> state.sleepStart
                    false -> state.sleepEnd
                } ?: LocalTime.of(0, 0)
                state.copy(
                    pickTimeDialogState = ProfileSettingsScreen.PickTimeDialogState(
                        isStartTime = action.isStartTime,
                        time = initialTime
                    )
                )
            }
            is TimePickerDismissed -> {
                state.copy(
                    pickTimeDialogState = null
                )
            }
            is GotSleepTime -> {
                // The relay delivers an untyped pair. Both elements are cast to LocalTime? and the
                // pair becomes the sleep-time snapshot, so any element that is not a LocalTime
                // throws ClassCastException here.
                state.copy(
                    sleepStart = action.pair.first as LocalTime?,
                    sleepEnd = action.pair.second as LocalTime?,
                    lastSleepTimeState = action.pair as Pair<LocalTime?, LocalTime?>
                )
            }
            NotificationScheduleClicked -> {
                // Logs that the schedule dialog was opened; the event has no properties.
                analyticsService.logEventWithoutProperties(Event.EVENT_SCHEDULE_NOTIF_OPENED)
                state.copy(
                    isNotificationScheduleDialogVisible = true
                )
            }
            NotificationScheduleDialogDismissed -> {
                state.copy(
                    isNotificationScheduleDialogVisible = false
                )
            }
            OpenNotificationsSettings -> {
                // The thunk opens the system notification settings for this app, passing the
                // package name under both the app_package/app_uid extras and the provider extra.
                // It then returns ResetSaveAvailable so the save state is recomputed.
                nextAction = {
                    val context = (settingsOpener as AndroidSettingsOpener).context
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    context.startActivity(intent)
                    ResetSaveAvailable
                }
                // Clears notificationStateChanged so it no longer counts as an unsaved change in
                // hasUnsavedChanges.
                state.copy(notificationStateChanged = false)
            }
            is DeeplinksEvent -> {
                // The stored deeplink is cleared only if it is still the personal profile link.
                // Otherwise a warning is logged and the newer deeplink is left in place.
                val currentDeeplink = deeplinksModel.getCurrentDeeplink().deeplink
                if (currentDeeplink !is Deeplink.ProfileLink.Personal) {
                    Timber.w(
                        "Deeplink has already changed (current = ${currentDeeplink.javaClass}" +
                                " vs required ${Deeplink.ProfileLink.Personal::class.java})"
                    )
                } else {
                    deeplinksModel.clearDeeplink()
                }
                // Independently of the clearing above, a master account link in this event's data
                // opens account settings through the deferred thunk.
                if (action.deeplinkData.deeplink is Deeplink.ProfileLink.MasterAccount) {
                    val open = router.openSparRoute(SparRoute.AccountSettings)
                    nextAction = {
                        open()
                        null
                    }
                }
                state
            }
            else -> state
        }
        return newState to nextAction
    }

    /**
     * Compares the edited fields with lastProfileState and both sleep bounds with
     * lastSleepTimeState; the phone is not compared. If no time snapshot exists, each bound is
     * compared with null. Since both bounds start at midnight, the state counts as changed after
     * the profile loads but before GotSleepTime arrives. Returns false while no profile has
     * loaded.
     */
    private fun ProfileSettingsScreen.ViewState.hasUnsavedChanges(): Boolean {
        val profileState = lastProfileState
        val timeState = lastSleepTimeState

        return if (profileState != null) {
            profileState.firstName != firstNameParams.name ||
                    profileState.secondName != secondNameParams.name ||
                    profileState.gender != gender ||
                    profileState.email != email ||
                    profileState.birthday != birthday ||
                    profileState.allowPelmeDor != pelmeDorEnabled ||
                    timeState?.first != sleepStart ||
                    timeState?.second != sleepEnd ||
                    notificationStateChanged == true
        } else {
            false
        }
    }

    companion object {

        // A name is accepted when it is valid or left empty
        private fun isNameCorrect(name: String?): Boolean {
            // Because UpdateFirstName and UpdateSecondName trim their input, a whitespace-only
            // entry becomes empty and passes here.
            return isValidName(name) || name.isNullOrEmpty()
        }
    }
}
