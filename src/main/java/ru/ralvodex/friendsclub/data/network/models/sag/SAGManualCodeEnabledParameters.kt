/*
 * Immutable value pairing an on/off flag with a string parameter.
 */
package ru.ralvodex.friendsclub.data.network.models.sag

data class SAGManualCodeEnabledParameters(
    val isEnabled: Boolean,
    val manualParam: String
)
