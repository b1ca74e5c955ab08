/*
 * Reads and writes one boolean preference under IS_FIRST_OPEN by casting the injected repository
 * down through ScanGoOnboardingRepositoryImpl, ScanGoOnoardingPersistanceImpl and
 * AndroidAppPreferencesImpl. That requires each layer to be exactly those classes, or the cast
 * throws ClassCastException. observeFirstOpen reports the stored value and markFirstOpen writes
 * true.
 */
package com.selsalix.domain_scan_and_go.onboarding

import com.selsalix.repository_scan_and_go.onboarding.ScanGoOnboardingRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnoardingPersistanceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

class ScanGoOnboardingModelImpl @Inject constructor(
        private val persistence: ScanGoOnboardingRepository
) : ScanGoOnboardingModel {

    /**
     * Observable.just reads the preference when this method is called, not on subscription, and
     * emits it once; an absent key yields false.
     */
    override fun observeFirstOpen(): Observable<Boolean> =
            Observable.just(
                    (((persistence as ScanGoOnboardingRepositoryImpl).persistence as ScanGoOnoardingPersistanceImpl)
                            .preferences as AndroidAppPreferencesImpl).getBooleanOrNull(IS_FIRST_OPEN) ?: false
            )


    /**
     * Writes true under IS_FIRST_OPEN through the same chain of casts.
     */
    fun markFirstOpen() {
        (((persistence as ScanGoOnboardingRepositoryImpl).persistence as ScanGoOnoardingPersistanceImpl)
                .preferences as AndroidAppPreferencesImpl).putBoolean(IS_FIRST_OPEN, true)
    }

    companion object {
        const val IS_FIRST_OPEN = "SCAN_AND_GO_FIRST_OPEN"
    }
}
