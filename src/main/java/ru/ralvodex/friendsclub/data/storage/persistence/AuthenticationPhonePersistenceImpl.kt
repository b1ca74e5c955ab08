/*
 * Keeps the latest phone string in a BehaviorRelay, which stays empty until the first accept call.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

class AuthenticationPhonePersistenceImpl
@Inject constructor(): AuthenticationPhonePersistence {
    val phoneRelay: BehaviorRelay<String> = BehaviorRelay.create()
}
