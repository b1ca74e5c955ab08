package ru.ralvodex.friendsclub.domain.onboardings

import io.reactivex.Single

/**
 * One-shot onboarding checks: each read stores the current version, so the next read says the
 * onboarding was seen.
 */
interface ModelOnboardings {
    fun getOnboardings(): Single<Int>
    fun getCurrentOnboardingState(): Single<Int>
    fun isOnboardingShown(): Single<Boolean>
}
