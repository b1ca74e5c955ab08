package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

/**
 * Data class, so equal source and outcome make equal results.
 */
data class BioAuthHelperResult(
    val source: BioAuthSource,
    val result: BioAuthResult
)
