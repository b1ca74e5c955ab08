/*
 * Records which profile fields the user changed and logs analytics events when the profile is
 * saved. Flags on the presenter's amplitude object hold the state that instances of different
 * kinds share. The update instances must run before the SaveProfile instance, or no change event
 * is logged.
 */
package profilesettings

import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.SaveProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateBirthday
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateGender

/**
 * kind 0 handles SaveProfile, kind 1 UpdateGender and any other value UpdateBirthday; the input is
 * cast first and throws ClassCastException if it is a different event.
 */
class ProfileSettingsAnalyticsTracker(val presenter: ProfileSettingsPresenter, val kind: Int) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    when (kind) {
      0 -> {
        it as SaveProfile
        val amplitude = presenter.amplitude
        val analyticsService = amplitude.analyticsService
        // The two flags are checked independently, so a save after changing both gender and
        // birthday logs two separate events.
        if (amplitude.genderChanged) {
          analyticsService.logEventWithoutProperties(Event.EVENT_PROFILE_SETTINGS_SEX_CHANGE)
        }
        if (amplitude.birthdayChanged) {
          analyticsService.logEventWithoutProperties(Event.EVENT_PROFILE_SETTINGS_BIRTHDAY_CHANGE)
        }
      }
      1 -> {
        it as UpdateGender
        presenter.amplitude.genderChanged = true
      }
      else -> {
        it as UpdateBirthday
        presenter.amplitude.birthdayChanged = true
      }
    }
  }
}
