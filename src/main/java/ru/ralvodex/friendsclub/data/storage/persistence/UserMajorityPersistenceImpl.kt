package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class UserMajorityPersistenceImpl @Inject constructor(
    private val preferences: AppPreferences
) : UserMajorityPersistence {
    /**
     * New subscribers get UserMajority.EMPTY at once until another value is accepted.
     */
    private val relay = BehaviorRelay.createDefault<UserMajority>(
        UserMajority.EMPTY
    )
}
