/*
 * Carries the state that a PIN strategy hands back to itself between inputs: On holds the first
 * entry while a new PIN is being confirmed, and Off holds the stored PIN.
 */
package ru.ralvodex.friendsclub.domain.biometric

sealed class BiometricStrategyData {
    object Empty : BiometricStrategyData()

    data class On(val firstPin: String?) : BiometricStrategyData()

    data class Input(val actualPin: String?) : BiometricStrategyData()

    data class Change(
        val actualPin: String,
        val actualPinChecked: Boolean,
        val firstPin: String?
    ) : BiometricStrategyData()

    data class Off(
        val actualPin: String
    ) : BiometricStrategyData()
}
