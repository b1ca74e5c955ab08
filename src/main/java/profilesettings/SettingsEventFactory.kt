/*
 * Turns a raw stream value into a profile-settings or rating-screen event, and kind chooses which
 * event. Kinds that produce a fixed object ignore their input entirely, so any value works for
 * them. Kinds that wrap a value cast it first and throw ClassCastException on a wrong type. Kind 4
 * is the exception that returns a Boolean instead of an event, which lets SettingsRxAdapter use
 * such an instance as a filter.
 */
package profilesettings

import java.io.File
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.DeeplinksEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogNegativeButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogPositiveButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogNegativeButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogPositiveButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.GotSleepTime
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.NotificationScheduleClicked
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.NotificationScheduleDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.OpenNotificationsSettings
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PickTimeClicked
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.SaveProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.SnackbarErrorShown
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.TimePickerDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ToolbarBackButtonPressed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateBirthday
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateEmail
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateFirstName
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateGender
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateLceState
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSecondName
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSleepEndTime
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSleepStartTime
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction

/**
 * kind is fixed per instance, so each instance produces exactly one event type; 0 to 28 are
 * matched explicitly, and every other value, negatives included, takes the else branch.
 */
class SettingsEventFactory(val kind: Int) : Function1<Any, Any> {
  override fun invoke(it: Any): Any = when (kind) {
    // Example: kind 0 with input "abc" yields UpdateFirstName("abc"), while kind 0 given a
    // non-String input throws at this cast.
    0 ->UpdateFirstName(it as String)
    1 ->SaveProfile
    2 ->OpenNotificationsSettings
    3 ->ToolbarBackButtonPressed
    // Returns the isContent flag rather than an event, and it is the only kind whose result is a
    // Boolean, which SettingsRxAdapter.test depends on.
    4 ->(it as LceStateGeneric<*, *>).isContent
    5 ->PelmeDorAlertDialogPositiveButton
    6 ->PelmeDorAlertDialogNegativeButton
    7 ->PelmeDorAlertDialogDismissed
    8 ->ExitConfirmationAlertDialogPositiveButton
    9 ->UpdateGender(it as Gender)
    10 ->ExitConfirmationAlertDialogNegativeButton
    11 ->UpdateSecondName(it as String)
    12 ->NotificationScheduleClicked
    13 ->NotificationScheduleDialogDismissed
    14 ->ExitConfirmationAlertDialogDismissed
    // The Boolean here is input wrapped into the event, unlike kind 4, whose Boolean is the
    // result.
    15 ->PickTimeClicked(it as Boolean)
    16 ->TimePickerDismissed
    17 ->SnackbarErrorShown
    // Generic arguments are erased at runtime, so this cast checks only that the input is an
    // LceStateGeneric; a wrong payload or error type is not caught here.
    18 ->UpdateLceState(it as LceStateGeneric<Unit, Throwable>)
    19 ->UpdateProfile(it as LceStateGeneric<Profile, Throwable>)
    20 ->DeeplinksEvent(it as DeeplinkData)
    21 ->UpdateSleepStartTime(it as LocalTime)
    22 ->UpdateSleepEndTime(it as LocalTime)
    23 ->UpdateBirthday(it as LocalDate)
    // Likewise only the Pair class is checked, not that both elements are LocalTime values.
    24 ->GotSleepTime(it as Pair<LocalTime, LocalTime>)
    25 ->UpdateEmail(it as String)
    // Kinds 26 to 28 and the else branch produce rating-screen actions from the ScreenAction
    // hierarchy instead of settings events.
    26 ->ScreenAction.ConfirmButton
    27 ->ScreenAction.SuccessConfirmButton
    // Any kind past 28 falls through to SendMessageState and then requires an LceStateGeneric
    // input.
    28 ->ScreenAction.ImageFileDelivered(it as File)
    else -> ScreenAction.SendMessageState(it as LceStateGeneric<Unit, String>)
  }
}
