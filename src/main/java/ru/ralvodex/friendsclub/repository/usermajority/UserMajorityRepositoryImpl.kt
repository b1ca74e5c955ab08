/*
 * Delegates every user-majority read, write and stream to the injected persistence and keeps no
 * state of its own. Each member goes through the persistence implementation class.
 */
package ru.ralvodex.friendsclub.repository.usermajority

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistenceImpl

/**
 * Created through its generated factory with the persistence taken from the injection scope. The
 * persistence must be UserMajorityPersistenceImpl, or the casts below throw ClassCastException.
 */
class UserMajorityRepositoryImpl @Inject constructor(
    val userMajorityPersistence: UserMajorityPersistence
) : UserMajorityRepository {

    /**
     * Both getter and setter go straight to the persistence property. Nothing is cached here, so
     * each read reflects what persistence holds at that moment.
     */
    override var userMajority: UserMajority
        get() = (userMajorityPersistence as UserMajorityPersistenceImpl).userMajority
        set(value) {
            (userMajorityPersistence as UserMajorityPersistenceImpl).userMajority = value
        }

    /**
     * Re-read from persistence on every access, so each caller gets whatever stream persistence
     * exposes then.
     */
    override val userMajorityChanges: Observable<UserMajority>
        get() = (userMajorityPersistence as UserMajorityPersistenceImpl).userMajorityChanges

    /**
     * Returns the persistence's stream unchanged, with no default value, filtering or scheduler
     * added here.
     */
    override fun observeAgeVerificationPassed(): Observable<Boolean> =
        (userMajorityPersistence as UserMajorityPersistenceImpl).ageVerificationPassedChanges

    /**
     * Only writes through persistence. Observers see the change only if the persistence stream
     * reports it.
     */
    override fun setAgeVerificationPassed(isPassed: Boolean) {
        (userMajorityPersistence as UserMajorityPersistenceImpl).setAgeVerificationPassed(isPassed)
    }
}
