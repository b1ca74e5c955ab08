/*
 * Adapts wrapped Kotlin function objects to RxJava's Predicate, BiFunction, Function and Consumer
 * interfaces, so one class can fill any of those stream roles. Each interface method casts target
 * to the function type it expects and calls it, and a mismatched target throws ClassCastException.
 * In the one-argument apply, kind picks both the expected target type and the result it returns.
 * That kind must therefore agree with the kind of the wrapped SettingsEventFactory, which follows
 * a different numbering.
 */
package profilesettings

import app.actions2.ScreenActionMapper
import app.mvi.callbacks.ControllerAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.card.listeners.StateCombiner
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.DeeplinksEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogNegativeButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorAlertDialogPositiveButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorToggleChanged
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogNegativeButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ExitConfirmationAlertDialogPositiveButton
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.GotSleepTime
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.NotificationScheduleClicked
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.NotificationScheduleDialogDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PickTimeClicked
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.SnackbarErrorShown
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.TimePickerDismissed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateBirthday
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateEmail
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateGender
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateLceState
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSecondName
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSleepEndTime
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateSleepStartTime
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction

/**
 * target is typed as a bare Function so the same field can hold a factory, combiner, mapper,
 * controller action or tracker; the method the stream calls decides which cast runs.
 */
class SettingsRxAdapter(val target: kotlin.Function<*>, val kind: Int) : Predicate<Any>, BiFunction<Any, Any, Any>, Function<Any, Any>, Consumer<Any> {
  /**
   * Only a SettingsEventFactory of kind 4 yields a Boolean (the isContent flag); a factory of any
   * other kind makes this cast throw.
   */
  override fun test(it: Any): Boolean = (target as SettingsEventFactory)(it) as Boolean

  /**
   * Two-argument path: the combiner merges the two latest values, and its result must be a
   * PelmeDorToggleChanged.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun apply(t1: Any, t2: Any, ): Any = (target as StateCombiner)(t1, t2) as PelmeDorToggleChanged

  /**
   * Adapter kinds are numbered apart from factory kinds; for example, adapter kind 8 casts to
   * UpdateGender and so needs factory kind 9, and adapter kind 2 pairs with factory kind 5.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun apply(it: Any): Any = when (kind) {
    // For fixed events the factory is still invoked, but its result is dropped and the same known
    // object is returned on every emission.
    2 -> {
      (target as SettingsEventFactory)(it) 
      PelmeDorAlertDialogPositiveButton
    }
    3 -> {
      (target as SettingsEventFactory)(it) 
      PelmeDorAlertDialogNegativeButton
    }
    4 -> {
      (target as SettingsEventFactory)(it) 
      PelmeDorAlertDialogDismissed
    }
    5 -> {
      (target as SettingsEventFactory)(it) 
      ExitConfirmationAlertDialogPositiveButton
    }
    6 -> {
      (target as SettingsEventFactory)(it) 
      ExitConfirmationAlertDialogNegativeButton
    }
    7 -> {
      (target as SettingsEventFactory)(it) 
      NotificationScheduleClicked
    }
    // Branches that wrap a value pass the factory result through a cast, so a factory of the wrong
    // kind fails here instead of emitting a mismatched event.
    8 -> (target as SettingsEventFactory)(it) as UpdateGender
    9 -> {
      (target as SettingsEventFactory)(it) 
      NotificationScheduleDialogDismissed
    }
    10 -> {
      (target as SettingsEventFactory)(it) 
      ExitConfirmationAlertDialogDismissed
    }
    11 -> (target as SettingsEventFactory)(it) as UpdateSecondName
    12 -> (target as SettingsEventFactory)(it) as PickTimeClicked
    13 -> {
      (target as SettingsEventFactory)(it) 
      TimePickerDismissed
    }
    14 -> {
      (target as SettingsEventFactory)(it) 
      SnackbarErrorShown
    }
    15 -> (target as SettingsEventFactory)(it) as UpdateLceState
    16 -> (target as SettingsEventFactory)(it) as UpdateProfile
    // Kind 17 has no branch of its own and reaches the else case.
    18 -> (target as SettingsEventFactory)(it) as DeeplinksEvent
    19 -> (target as SettingsEventFactory)(it) as UpdateSleepStartTime
    20 -> (target as SettingsEventFactory)(it) as UpdateSleepEndTime
    21 -> (target as SettingsEventFactory)(it) as GotSleepTime
    22 -> (target as SettingsEventFactory)(it) as UpdateBirthday
    23 -> (target as SettingsEventFactory)(it) as UpdateEmail
    // Kinds 24 and 25 expect a ScreenActionMapper and a ControllerAction respectively rather than
    // the factory.
    24 -> (target as ScreenActionMapper)(it) as ScreenAction.RatingSelected
    25 -> (target as ControllerAction)(it) as LceStateGeneric<*, *>
    26 -> {
      (target as SettingsEventFactory)(it) 
      ScreenAction.ConfirmButton
    }
    27 -> {
      (target as SettingsEventFactory)(it) 
      ScreenAction.SuccessConfirmButton
    }
    28 -> (target as SettingsEventFactory)(it) as ScreenAction.ImageFileDelivered
    else -> {
      (target as ScreenActionMapper)(it)
      // Reached for kinds 0, 1 and 17, negative kinds and kinds above 28; the mapper's result is
      // discarded and OnBackPressed is returned for every input.
      ScreenAction.OnBackPressed
    }
  }

  /**
   * Consumer path: the tracker receives each emitted event and updates or logs analytics, and
   * nothing is passed back to the stream.
   */
  override fun accept(p0: Any) = (target as ProfileSettingsAnalyticsTracker).invoke(p0)
}
