package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

/**
 * Both flags start false and are public vars, so any holder can change them.
 */
class ProfileSettingsAmplitude(val analyticsService: AnalyticsService) {

    var isContragentAccepted = false
    var isMailEnabled = false
}
