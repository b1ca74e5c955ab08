package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

/**
 * Why the biometric prompt was started: to sign the user in, or to clear the PIN. The result is
 * routed by it.
 */
enum class BioAuthSource {
    USER,
    CLEAR_PIN_SCENARIO
}
