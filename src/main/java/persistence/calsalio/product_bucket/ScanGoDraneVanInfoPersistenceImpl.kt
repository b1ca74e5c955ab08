/*
 * Implements the empty interface by holding an injected AppPreferences, adding no behavior of its
 * own.
 */
package persistence.calsalio.product_bucket

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ScanGoDraneVanInfoPersistenceImpl @Inject constructor(
        val preferences: AppPreferences
) : ScanGoDraneVanInfoPersistence
