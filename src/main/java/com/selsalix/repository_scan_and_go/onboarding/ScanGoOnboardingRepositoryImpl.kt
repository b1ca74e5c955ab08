package com.selsalix.repository_scan_and_go.onboarding

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnboardingPersistence

/**
 * The factory passes persistence by that exact spelling, so any rename must update both.
 */
class ScanGoOnboardingRepositoryImpl @Inject constructor(
    val persistence: ScanGoOnboardingPersistence
) : ScanGoOnboardingRepository {

}
