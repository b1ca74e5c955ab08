package ru.ralvodex.friendsclub.repository.usermajority

import io.reactivex.Observable
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority

/**
 * The user's age group as the app last learned it, and whether the age check was passed.
 */
interface UserMajorityRepository {
    var userMajority: UserMajority
    val userMajorityChanges: Observable<UserMajority>
    fun observeAgeVerificationPassed(): Observable<Boolean>
    fun setAgeVerificationPassed(isPassed: Boolean)
}
