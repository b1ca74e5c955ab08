package ru.ralvodex.base.domain.core.util

/**
 * Tells whether the device can authenticate the user by biometrics and whether the user allowed
 * it.
 */
interface BiometricAuth {

    fun biometricState(): State

    enum class State {
        /** Hardware ready and the user allowed biometric sign-in. */
        BiometryAuthAvailable,
        /** Hardware ready, but the user turned biometric sign-in off. */
        BiometryOptionRestricted,
        /** Hardware ready, the user has not chosen yet. */
        BiometryEnrolled,
        /** The status could not be determined. */
        BiometryAvailable,
        BiometryUnavailable
    }
}
