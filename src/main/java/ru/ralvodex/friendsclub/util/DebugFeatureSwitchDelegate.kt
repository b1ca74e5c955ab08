package ru.ralvodex.friendsclub.util

/**
 * A feature switch that a stored override can turn on or off; without an override the built-in
 * featureEnabled holds.
 */
class DebugFeatureSwitchDelegate(
    private val featureEnabled: Boolean,
    private val featureEnabledOnceOverride: Boolean?
) {
    val enabled: Boolean
        get() = featureEnabledOnceOverride ?: featureEnabled
}
