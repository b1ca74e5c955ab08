/*
 * Sealed result that always carries the BiometricCase it answers: Ok can also carry a
 * BiometricType, which defaults to null, while Cancel carries only the case.
 */
package ru.ralvodex.friendsclub.domain.entities.biometric

sealed class BiometricResult(open val case: BiometricCase) {

    data class Ok(
        override val case: BiometricCase,
        val type: BiometricType? = null
    ) : BiometricResult(case)

    data class Cancel(
        override val case: BiometricCase
    ) : BiometricResult(case)
}
