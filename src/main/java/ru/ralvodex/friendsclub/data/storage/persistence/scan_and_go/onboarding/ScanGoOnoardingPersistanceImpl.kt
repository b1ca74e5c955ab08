/*
 * Implements the empty contract and only holds the AppPreferences instance it is given.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding

import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ScanGoOnoardingPersistanceImpl @Inject constructor(
  val preferences: AppPreferences
) : ScanGoOnboardingPersistence {

}
