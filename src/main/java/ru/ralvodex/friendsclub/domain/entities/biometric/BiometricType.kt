/*
 * Two kinds a result can report, held by BiometricResult.Ok as its optional type.
 */
package ru.ralvodex.friendsclub.domain.entities.biometric

enum class BiometricType {
    PIN,
    BIOMETRY
}
