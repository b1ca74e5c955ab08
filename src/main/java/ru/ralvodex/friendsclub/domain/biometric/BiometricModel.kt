package ru.ralvodex.friendsclub.domain.biometric

/**
 * Marker type that declares no members of its own.
 */
interface BiometricModel
