/*
 * Satisfies the memberless interface by keeping an injected AppPreferences and defining no
 * methods.
 */
package persistence.calsalio.scan_and_go_checking

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ScanGoCheckingPersistenceImpl @Inject constructor(
        val preferences: AppPreferences
) : ScanGoCheckingPersistence
