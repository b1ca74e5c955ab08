package ru.ralvodex.friendsclub.repositories.biometric

/**
 * Empty type that BiometricRepositoryImpl implements; it declares no members.
 */
interface BiometricRepository
