package ru.ralvodex.friendsclub.repository.profile

import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFeedbackRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.AttachCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.BlockCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.UpdateProfileRequestNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.getFullCardNumber
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.toStatusCode
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Feedback
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.shared.accounts.toAccountDB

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
     * completion or the error. On success the update is merged into the cached profile: fields
     * missing from the update keep their cached values.
     */
    override fun updateProfile(profile: Profile): Completable {
        return sparApiGate.onlyAuthorized { state, api ->
            api.updateProfile(
                UpdateProfileRequestNM(
                    state.sessionId,
                    UpdateProfileRequestNM.EntityNM(
                        state.contactId,
                        profile.secondName,
                        profile.firstName,
                        // Gender as the numeric code the API expects
                        profile.gender?.let {
                            when (it) {
                                Gender.Male -> 1
                                Gender.Female -> 2
                            }
                        },
                        profile.birthday,
                        profile.email,
                        profile.allowPelmeDor
                    )
                )
            )
        }
            .doOnSuccess {
                // Throws before the cache is touched when the response has no value.
                requireField(it.value, "value (user id)")
                accountPersistence.cachedProfile = accountPersistence.cachedProfile?.let { cached ->
                    cached.copy(
                        id = profile.id ?: cached.id,
                        firstName = profile.firstName ?: cached.firstName,
                        secondName = profile.secondName ?: cached.secondName,
                        birthday = profile.birthday ?: cached.birthday,
                        gender = profile.gender ?: cached.gender,
                        email = profile.email ?: cached.email,
                        phone = profile.phone ?: cached.phone,
                        balance = if (profile.balance.isBlank()) cached.balance else profile.balance,
                        status = profile.status ?: cached.status,
                        discount = profile.discount ?: cached.discount,
                        cards = profile.cards ?: cached.cards,
                        levelExternalId = profile.levelExternalId ?: cached.levelExternalId,
                        allowPelmeDor = profile.allowPelmeDor ?: cached.allowPelmeDor
                    )
                }
            }
            .ignoreElement()
    }

    fun sendFeedback(feedback: Feedback): Completable {
        // Mapping inside fromCallable turns a conversion exception into onError, and subscribeOn
        // moves both the mapping and the request to the io scheduler.
        return Single.fromCallable { feedback.toMiddlewareFeedbackNM() }
            .flatMapCompletable { middlewareServer.sendFeedback(it) }
            .subscribeOn(appSchedulers.ioScheduler)
    }

    /**
     * The card number comes from the saved card; a missing or empty card sends none.
     */
    private fun Feedback.toMiddlewareFeedbackNM() = MiddlewareFeedbackRequestNM(
        email = email,
        phone = phone,
        cardNumber = (cardPersistence as CardPersistenceImpl).loadCard().takeUnless { it.isEmpty() }?.fullNumber,
        name = firstName,
        lastName = lastName,
        title = title,
        text = description,
        photo = picture,
        shopName = shopName,
        rating = rating
    )

    /**
     * Returns the cached profile when [ignoreLoading] is set and a profile is cached,
     * otherwise loads it for an authorized user.
     */
    override fun getProfile(ignoreLoading: Boolean): Single<Profile> {
        // With ignoreLoading false, the cache is skipped and the server is always queried.
        if (accountPersistence.cachedProfile != null && ignoreLoading) {
            return Single.just(accountPersistence.cachedProfile!!)
        }
        return sparApiGate.onlyAuthorized { state, api ->
            // The contact and the card list are fetched together and joined into one profile.
            Single.zip(
                api.getProfile(state.sessionId, state.contactId).map { it.toProfile() },
                loadProfileCards(),
                BiFunction<Profile, List<Profile.ProfileCard>, Profile> { profile, cards -> profile.copy(cards = cards) }
            )
        }
            .doOnSuccess { profile ->
                accountPersistence.cachedProfile = profile
                // The whole profile is cached, but only its first card is saved. With no cards
                // nothing is saved.
                profile.cards?.firstOrNull()?.let {
                    (cardPersistence as CardPersistenceImpl).saveCard(it.toCard(profile))
                }
            }
            // A failed load falls back to the cached profile, when there is one.
            .onErrorResumeNext { error: Throwable ->
                accountPersistence.cachedProfile?.let { Single.just(it) } ?: Single.error(error)
            }
    }

    /**
     * Reads the user's cards from the middleware. The account is stored before the cards are
     * checked, so it is kept even if a card then fails requireField.
     */
    private fun loadProfileCards(): Single<List<Profile.ProfileCard>> {
        return middlewareServer.getUser()
            .map { user ->
                accountPersistence.account = user.account?.toAccountDB() ?: AccountDB()
                accountPersistence.unreadNotificationsCount = user.unread_notifications ?: 0
                val isSingle = user.account?.state == "SINGLE"
                val transferBonuses = user.available_features?.transfer_bonuses == 1
                user.cards.orEmpty().map { card ->
                    Profile.ProfileCard(
                        fullNumber = card.Number.requireField("Number"),
                        isVirtual = card.IsVirtual.requireField("IsVirtual"),
                        // A non-numeric code parses to null and fails the same check as a missing one.
                        statusCode = card.StatusCode?.toIntOrNull().requireField("statusCode").toStatusCode(),
                        cardId = card.Id.requireField("Id"),
                        balance = if (isSingle) card.ActiveBalance else card.MasterActiveBalance,
                        bonusesTransfer = transferBonuses,
                        personalBalance = card.Balance
                    )
                }
            }
    }

    /**
     * The profile (from the cache when present) with freshly loaded cards. The cards replace the
     * cached ones, and the first becomes the saved card; with no cards the result is Card.EMPTY.
     */
    override fun getProfileFlatMap(): Single<Card> {
        return getProfile(true)
            .flatMap { profile ->
                sparApiGate.onlyAuthorized { _, _ -> loadProfileCards() }
                    .map { cards ->
                        accountPersistence.cachedProfile = accountPersistence.cachedProfile?.copy(cards = cards)
                        cards.firstOrNull()?.toCard(profile)
                            ?.also { (cardPersistence as CardPersistenceImpl).saveCard(it) }
                            ?: Card.EMPTY
                    }
            }
    }

    override fun getCachedCard(): Single<Card> =
        Single.fromCallable { (cardPersistence as CardPersistenceImpl).loadCard() }

    /**
     * Binds the card with the given 8-digit number to the signed-in contact.
     */
    override fun attachCard(cardNumber: String): Completable {
        return sparApiGate.onlyAuthorized { state, api ->
            api.attachCard(AttachCardRequestNM(state.sessionId, state.contactId, getFullCardNumber(cardNumber)))
        }.ignoreElement()
    }

    /**
     * Blocks the card, then reloads the profile from the server; the result is the new status of
     * the blocked card.
     */
    override fun blockCard(cardId: String): Single<Profile.CardStatusCode> {
        return sparApiGate.onlyAuthorized { state, api ->
            api.blockCard(BlockCardRequestNM(state.sessionId, cardId, state.contactId))
        }
            .flatMap { getProfile(false) }
            .map { Profile.CardStatusCode.BLOCK }
    }

    /**
     * The current messaging token. The persistence must be TokenPersistenceImpl, or the cast
     * throws ClassCastException.
     */
    override val messagingTokenChanges: Single<String>
        get() = (firebaseTokenPersistence as TokenPersistenceImpl).getToken()

    fun getProfileCards(): Single<List<Card>> {
        // Uses the cached profile when there is one. Each card is given the profile so it can fall
        // back to the profile's values.
        return getProfile(true)
            .flatMap { profile -> Single.just(profile.cards.orEmpty().map { it.toCard(profile) }) }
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
