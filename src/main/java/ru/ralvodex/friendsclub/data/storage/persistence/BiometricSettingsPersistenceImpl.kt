/*
 * Holds the injected AppPreferences as a public property and adds no behavior of its own.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import javax.inject.Inject

class BiometricSettingsPersistenceImpl
@Inject constructor(
        val preferences: AppPreferences
): BiometricSettingsPersistence {
}
