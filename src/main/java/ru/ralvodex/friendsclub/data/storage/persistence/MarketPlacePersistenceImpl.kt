/*
 * Exposes an onboarding-shown flag as a BehaviorRelay seeded once from preferences when the object
 * is built.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class MarketPlacePersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : MarketPlacePersistence {

    /**
     * A missing go_onboarding_shown key seeds false. The cast throws unless preferences is an
     * AndroidAppPreferencesImpl.
     */
    val goOnboardingRelay = BehaviorRelay.createDefault<Boolean>(
        (preferences as AndroidAppPreferencesImpl).getBooleanOrNull("go_onboarding_shown") ?: false
    )
}
