package ru.ralvodex.friendsclub.repository.profile

import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Feedback
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

@Suppress("unused")
class ProfileRepositoryImpl @Inject constructor(
    val appSchedulers: AppSchedulers,
    val sparApiGate: SparApiGate,
    val cardPersistence: CardPersistence,
    val middlewareServer: MiddlewareServer,
    val appDatabase: AppDatabase,
    val accountPersistence: AccountPersistence,
    val firebaseTokenPersistence: MessagingTokenPersistence
) : ProfileRepository {


    /**
     * Runs only for an authorized user. The server reply is dropped, so callers see only
     * completion or the error.
     */
    fun updateProfile(profile: Profile): Completable {
        return sparApiGate.onlyAuthorized { middlewareServer.updateProfile(profile) }.ignoreElement()
    }

    fun sendFeedback(feedback: Feedback): Completable {
        // Mapping inside fromCallable turns a conversion exception into onError, and subscribeOn
        // moves both the mapping and the request to the io scheduler.
        return Single.fromCallable { feedback.toMiddlewareFeedbackNM() }
            .flatMapCompletable { middlewareServer.sendFeedback(it) }
            .subscribeOn(appSchedulers.ioScheduler)
    }

    /**
     * Returns the cached profile when [ignoreLoading] is set and a profile is cached,
     * otherwise loads it for an authorized user.
     */
    override fun getProfile(ignoreLoading: Boolean): Single<Profile> {
        // With ignoreLoading false, the cache is skipped and the server is always queried.
        if (accountPersistence.cachedProfile != null && ignoreLoading) {
            return Single.just(accountPersistence.cachedProfile!!)
        }
        return sparApiGate.onlyAuthorized { middlewareServer.fetchProfile() }
    }

    fun getProfileCards(): Single<List<Card>> {
        // Uses the cached profile when there is one. Each card is given the profile so it can fall
        // back to the profile's values.
        return getProfile(true)
            .flatMap { profile -> Single.just(profile.cards.map { it.toCard(profile) }) }
    }

    /**
     * Always fetches the status from the server, bypassing the cached profile.
     */
    fun getProfileStatus(): Single<ProfileInfo> {
        // Goes through the DB mapping only to reuse its null defaults; nothing is written to the
        // database here.
        return middlewareServer.fetchProfileStatus()
            .map { it.toProfileInfoDB().toProfileInfo() }
            .subscribeOn(appSchedulers.ioScheduler)
    }

}
