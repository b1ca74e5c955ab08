/*
 * Two kinds of check are listed here: biometric and PIN.
 */
package ru.ralvodex.friendsclub.domain.entities.biometric

enum class BiometricCheckType {
    BIOMETRIC,
    PIN
}
