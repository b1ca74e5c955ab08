/*
 * Keeps an email-checked flag only in memory, false on each new instance, next to the injected
 * preferences.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class EMailChecksPersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : EMailChecksPersistence {

    var emailChecked: Boolean = false
}
