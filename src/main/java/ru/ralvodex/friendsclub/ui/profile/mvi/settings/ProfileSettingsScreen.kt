/*
 * Declares the contract of a profile settings screen in an MVI setup: a View that exposes each
 * user input as an RxJava Observable, and immutable state classes that it renders. ViewState
 * describes the whole screen, including dialog visibility flags and the open time picker.
 * EpoxyListState is a narrower set of the same form fields, plus an input flag. NameParams and
 * PickTimeDialogState are small value pairs shared by those states.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

/**
 * This interface has no members of its own; it only groups the nested View and state types.
 */
interface ProfileSettingsScreen {

    /**
     * Each stream is one user intent; sleepTimeSelected carries (isStartTime, picked time) and
     * pickTimeClicked true for the start time.
     */
    interface View : MviView<ViewState> {
        val name1Text: Observable<String>
        val name2Text: Observable<String>
        val birthdayDateChanged: Observable<LocalDate>
        val genderChecked: Observable<Gender>
        val emailText: Observable<String>
        val saveBtnClicks: Observable<Unit>
        val toolbarBackButtonClicks: Observable<Unit>
        val snackbarErrorShown: Observable<Unit>
        val pelmeDorToggleIsChecked: Observable<Boolean>
        val pelmeDorAlertDialogDismissed: Observable<Unit>
        val pelmeDorAlertDialogNegativeButtonClicked: Observable<Unit>
        val pelmeDorAlertDialogPositiveButtonClicked: Observable<Unit>
        val sleepTimeSelected: Observable<Pair<Boolean, LocalTime>>
        val exitConfirmationDialogDismissed: Observable<Unit>
        val exitConfirmationDialogNegativeButtonClicked: Observable<Unit>
        val exitConfirmationDialogPositiveButtonClicked: Observable<Unit>
        val pickTimeClicked: Observable<Boolean>
        val sleepTimePickerDismissed: Observable<Unit>
        val openNotificationsSettings: Observable<Unit>
        val notificationsScheduleClicked: Observable<Unit>
        val notificationsScheduleDialogDismissed: Observable<Unit>
    }

    /**
     * The dialog flags and pickTimeDialogState are independent fields, so the type itself does not
     * stop several dialogs from being marked visible at once.
     */
    data class ViewState(
        val firstNameParams: NameParams,
        val secondNameParams: NameParams,
        val birthday: LocalDate?,
        val pickTimeDialogState: PickTimeDialogState?,
        val birthdayIsEditable: Boolean,
        val gender: Gender?,
        val email: String?,
        val emailError: String?,
        val snackbarError: Oneshot<String>?,
        val phone: String?,
        val pelmeDorEnabled: Boolean,
        val pelmeDorOptionTitle: String,
        val isSaveAvailable: Boolean,
        val state: LceStateGeneric<*, *>,
        val sleepStart: LocalTime?,
        val sleepEnd: LocalTime?,
        val isPelmeDorOffAlertDialogVisible: Boolean,
        val isExitConfirmationDialogVisible: Boolean,
        val isNotificationScheduleDialogVisible: Boolean,
        val lastProfileState: Profile?,
        val lastSleepTimeState: Pair<LocalTime?, LocalTime?>?,
        val notificationStateChanged: Boolean?
    )

    /**
     * Holds every form field that ViewState has, but no dialog, snackbar or load state;
     * inputEnabled is its only field that ViewState lacks.
     */
    data class EpoxyListState(
        val firstNameParams: NameParams,
        val secondNameParams: NameParams,
        val birthday: LocalDate?,
        val birthdayIsEditable: Boolean,
        val gender: Gender?,
        val email: String?,
        val emailError: String?,
        val inputEnabled: Boolean,
        val sleepStart: LocalTime?,
        val sleepEnd: LocalTime?,
        val pelmeDorEnabled: Boolean
    )

    /**
     * A single type serves both the first and the second name, so each name travels together with
     * its own error text.
     */
    data class NameParams(
        val name: String?,
        val errorText: String?
    )

    /**
     * isStartTime uses the same rule as pickTimeClicked and sleepTimeSelected: true means the
     * start of the sleep window.
     */
    data class PickTimeDialogState(
        val isStartTime: Boolean,
        val time: LocalTime
    )
}
