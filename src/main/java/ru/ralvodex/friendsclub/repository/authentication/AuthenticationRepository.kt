package ru.ralvodex.friendsclub.repository.authentication

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Sign-in, registration and password recovery. The phone being signed in and the temporary token
 * between the steps of one flow are kept by the persistences behind it.
 */
interface AuthenticationRepository {
    val phoneRelay: Observable<String>
    fun registerIfPhoneUnique(phone: String): Completable
    fun loginByCode(phone: String): Completable
    fun loginByPassword(phone: String, password: String): Completable
    fun logoutAndClearPersistence(): Completable
    fun requestPasswordRecoverySms(phone: String): Completable
}
