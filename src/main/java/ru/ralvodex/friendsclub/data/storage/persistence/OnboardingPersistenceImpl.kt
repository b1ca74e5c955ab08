/*
 * Takes AppPreferences by injection and adds no state or behaviour of its own.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class OnboardingPersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : OnboardingPersistence {
}
