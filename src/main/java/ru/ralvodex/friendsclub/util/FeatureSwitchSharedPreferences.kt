package ru.ralvodex.friendsclub.util

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

/**
 * Overrides of feature switches kept in the app preferences; null while a switch has no override.
 */
class FeatureSwitchSharedPreferences(private val preferences: AndroidAppPreferencesImpl) {
    val preloadCardEnabledOnce: Boolean?
        get() = preferences.getBooleanOrNull(KEY_PRELOAD_CARD_ENABLED_ONCE)

    companion object {
        private const val KEY_PRELOAD_CARD_ENABLED_ONCE = "PRELOAD_CARD_ENABLED_ONCE"
    }
}

/**
 * The preferences must be the Android implementation, or the cast throws.
 */
val AppPreferences.featureSwitchSharedPreferences: FeatureSwitchSharedPreferences
    get() = FeatureSwitchSharedPreferences(this as AndroidAppPreferencesImpl)
