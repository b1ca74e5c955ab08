/*
 * Holds injected preferences, and its constructor does nothing except touch LocalDateTime.MIN.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class LaunchPersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : LaunchPersistence {

    /**
     * Touching the field makes the JVM load and initialize LocalDateTime's class if that has not
     * happened yet.
     */
    init {
        // Reads LocalDateTime.MIN without keeping the value
        LocalDateTime.MIN
    }
}
