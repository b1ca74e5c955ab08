package ru.ralvodex.friendsclub.repository.authentication

/**
 * Marker type only. Callers that need requestCode, verifyCode or login must hold
 * AuthenticationRepositoryImpl.
 */
interface AuthenticationRepository
