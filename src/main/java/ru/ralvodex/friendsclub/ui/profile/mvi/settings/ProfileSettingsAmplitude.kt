package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

/**
 * Both flags start false and are public vars, so any holder can change them.
 */
class ProfileSettingsAmplitude(val analyticsService: AnalyticsService) {

    var isContragentAccepted = false
    var isMailEnabled = false

    /**
     * Set by a gender or birthday edit and kept until the screen goes; each save reports them.
     */
    var genderChanged = false
    var birthdayChanged = false

    /**
     * Takes both flags from the first loaded profile: e-receipts on and an email present.
     */
    fun onProfileLoaded(profileState: LceStateGeneric<*, *>) {
        val profile = profileState.content as? Profile ?: return
        isContragentAccepted = profile.allowPelmeDor == true
        isMailEnabled = !profile.email.isNullOrEmpty()
    }

    fun onGenderChanged() {
        genderChanged = true
    }

    fun onBirthdayChanged() {
        birthdayChanged = true
    }

    fun onSaveClicked() {
        if (genderChanged) {
            analyticsService.logEventWithoutProperties(Event.EVENT_PROFILE_SETTINGS_SEX_CHANGE)
        }
        if (birthdayChanged) {
            analyticsService.logEventWithoutProperties(Event.EVENT_PROFILE_SETTINGS_BIRTHDAY_CHANGE)
        }
    }
}
