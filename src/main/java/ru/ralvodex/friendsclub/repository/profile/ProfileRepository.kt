package ru.ralvodex.friendsclub.repository.profile

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

interface ProfileRepository {
    /**
     * By default the cached profile is returned when one is present.
     */
    fun getProfile(ignoreLoading: Boolean = true): Single<Profile>
    fun updateProfile(profile: Profile): Completable
    fun getProfileFlatMap(): Single<Card>
    fun getCachedCard(): Single<Card>
    fun attachCard(cardNumber: String): Completable
    fun blockCard(cardId: String): Single<Profile.CardStatusCode>
    val messagingTokenChanges: Single<String>

    /**
     * getProfile casts to ProfileRepositoryImpl, so passing any other implementation throws
     * ClassCastException.
     */
    companion object {
        /**
         * Returns the cached profile when one is present, otherwise loads it.
         */
        @JvmStatic
        fun getProfile(repository: ProfileRepository): Single<Profile> =
            (repository as ProfileRepositoryImpl).getProfile(true)
    }
}
