/*
 * Publishes two user states as streams: a UserMajority value kept only in a BehaviorRelay, and an
 * age-verification flag stored in the preferences and mirrored in a second relay. Each relay
 * replays its latest value to new subscribers, so observers get the current state at once. Both
 * the initial read and the write of the flag cast the injected preferences to
 * AndroidAppPreferencesImpl, so any other implementation fails with ClassCastException.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class UserMajorityPersistenceImpl @Inject constructor(
    private val preferences: AppPreferences
) : UserMajorityPersistence {
    private val relay = BehaviorRelay.createDefault<UserMajority>(
        UserMajority.EMPTY
    )

    /**
     * The relay starts at UserMajority.EMPTY and only this setter changes it; each write also
     * reaches every subscriber of userMajorityChanges.
     */
    var userMajority: UserMajority
        get() = relay.value ?: UserMajority.EMPTY
        set(value) = relay.accept(value)

    val userMajorityChanges: Observable<UserMajority> get() = relay

    /**
     * The passed age check is kept in the preferences, so it outlives the session; false until set.
     */
    private val ageVerificationRelay = BehaviorRelay.createDefault<Boolean>(
        (preferences as AndroidAppPreferencesImpl).getBooleanOrNull(KEY_AGE_VERIFICATION_PASSED) ?: false
    )

    val ageVerificationPassedChanges: Observable<Boolean> get() = ageVerificationRelay

    /**
     * Stores the flag before emitting it, so an instance created later reads the same value from
     * the preferences.
     */
    fun setAgeVerificationPassed(isPassed: Boolean) {
        (preferences as AndroidAppPreferencesImpl).putBoolean(KEY_AGE_VERIFICATION_PASSED, isPassed)
        ageVerificationRelay.accept(isPassed)
    }

    companion object {
        const val KEY_AGE_VERIFICATION_PASSED = "user_age_verification_passed"
    }
}
