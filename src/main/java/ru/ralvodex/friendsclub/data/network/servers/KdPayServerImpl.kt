/*
 * Wraps the loyalty back-end API calls, moving most requests built from KdPayApi onto the io
 * scheduler and passing through or reshaping their responses. Calls tied to a user first read one
 * value from the session auth state relay. Guests then get an immediate result with no API call,
 * while other users have their contactId added to the request. Calls that need no user data go
 * straight to the API. Nothing is cached, and each subscription reads the auth state again.
 */
package ru.ralvodex.friendsclub.data.network.servers

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.KdPayApi
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestKDP
import ru.ralvodex.friendsclub.data.network.models.sale.personal.PersonalPromotionNM
import ru.ralvodex.friendsclub.data.network.models.story.StoriesDataNM
import ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryClosedRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryDataNM
import ru.ralvodex.friendsclub.data.network.models.wallet.ConfigDataNM
import ru.ralvodex.friendsclub.data.network.models.wallet.ExperimentsResponseNM
import ru.ralvodex.friendsclub.data.network.models.wallet.LoyaltyStatusDescriptionNM
import ru.ralvodex.friendsclub.data.network.models.wallet.TextsDataNM
import ru.ralvodex.friendsclub.data.network.models.wallet.toNM
import ru.ralvodex.friendsclub.data.network.models.yanta.YantaNewsNM
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * The methods cast the injected persistence to SessionPersistenceImpl and the schedulers to
 * DefaultAppSchedulers to reach the auth state relay and the io scheduler, so only those
 * implementations work here; any other throws ClassCastException when a method is called.
 */
class KdPayServerImpl @Inject constructor(
    private val api: KdPayApi,
    private val schedulers: AppSchedulers,
    private val sessionPersistence: SessionPersistence
) : KdPayServer {

    /**
     * firstOrError takes only the first auth state the relay gives, so a later state change does
     * not affect a logout already subscribed. A guest completes at once with no API call, so
     * logout never fails for guests.
     */
    override fun logout(request: LogoutRequestKDP): Completable =
        (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMapCompletable { authState ->
            if (authState is GuestState) {
                Completable.complete()
            } else {
                api.logout(request).subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }

    /**
     * The parameters go to the API in the same order, and no auth state is read, so guests can
     * call this too.
     */
    override fun getAdvantage(
        version: String,
        appVersion: String,
        platform: String,
        screenSize: String,
        status: String
    ): Single<LoyaltyStatusDescriptionNM> {
        return api.getLoyaltyStatusDescription(
            version,
            appVersion,
            platform,
            screenSize,
            status
        )
            .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    /**
     * Unlike logout, a guest gets an error carrying a plain Exception with no message, so callers
     * must handle onError rather than expect an empty result. For other users, the current
     * contactId is sent before manzanaLoyaltyId.
     */
    override fun getPersonalPromotions(manzanaLoyaltyId: String): Single<PersonalPromotionNM> {
        return (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMap { authState ->
            if (authState is GuestState) {
                Single.error(Exception())
            } else {
                api.getPersonalPromotions(authState.contactId, manzanaLoyaltyId)
                    .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }
    }

    /**
     * Follows the same guest rule as getPersonalPromotions. In the API call, deviceId moves to the
     * last position, after buyerId and storyScenario.
     */
    override fun getStories(
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storyScenario: String
    ): Single<StoriesDataNM> {
        return (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMap { authState ->
            if (authState is GuestState) {
                Single.error(Exception())
            } else {
                api.getStories(
                    authState.contactId,
                    manzanaLoyaltyId,
                    buyerId,
                    storyScenario,
                    deviceId
                ).subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }
    }

    /**
     * Fetches one story by id. The id goes first and required goes last, with contactId inserted
     * right after id.
     */
    override fun getStory(
        id: Int,
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storyScenario: String, required: Int
    ): Single<StoryDataNM> {
        return (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMap { authState ->
            if (authState is GuestState) {
                Single.error(Exception())
            } else {
                api.getStory(
                    id,
                    authState.contactId,
                    manzanaLoyaltyId,
                    buyerId,
                    storyScenario,
                    deviceId,
                    required
                )
                    .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }
    }

    /**
     * Guests get an error Completable, so a story close is sent only for signed-in users and is
     * keyed by their contactId.
     */
    override fun setStoryClosed(storyClosedRequestNM: StoryClosedRequestNM): Completable =
        (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMapCompletable { authState ->
            if (authState is GuestState) {
                Completable.error(Exception())
            } else {
                api.setStoryClosed(authState.contactId, storyClosedRequestNM)
                    .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }

    /**
     * The API receives contactId second and deviceId after buyerId, an order that differs from
     * this method's parameters. idempotancyId is passed through unchanged.
     */
    override fun setShownStories(
        idempotancyId: String,
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storiesRequestNM: StoriesRequestNM
    ): Completable {
        return (sessionPersistence as SessionPersistenceImpl).authStateRelay.firstOrError().flatMapCompletable { authState ->
            if (authState is GuestState) {
                Completable.error(Exception())
            } else {
                api.setShownStories(
                    idempotancyId,
                    authState.contactId,
                    manzanaLoyaltyId,
                    buyerId,
                    deviceId,
                    storiesRequestNM
                )
                    .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            }
        }
    }

    /**
     * buyerId and screenSize swap places in the API call. The map step runs on the io thread that
     * emits the response, so callers receive the flattened name-to-value map.
     */
    override fun getConfig(
        version: String,
        appVersion: String,
        platform: String,
        buyerId: Int,
        screenSize: String
    ): Single<Map<String, String>> {
        return api.getConfig(version, appVersion, platform, screenSize, buyerId)
            .map { it.toConfigMap() }
            .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    /**
     * associate keeps the last entry for a repeated name, so entries (theme, 1) and (theme, 2)
     * give {theme="2"}. Each value becomes text through toString, and an empty data list gives an
     * empty map.
     */
    private fun ConfigDataNM.toConfigMap(): Map<String, String> {
        return data.associate { config ->
            config.name to config.value.toString()
        }
    }

    override fun getTexts(
        version: String,
        appVersion: String,
        platform: String,
        screenSize: String,
        textIds: List<String>,
        userId: Int?,
        loyaltyId: String?,
        manzanaUserId: String?,
        phone: String?,
        lang: String
    ): Single<TextsDataNM> {
        // In the API call, manzanaUserId moves ahead of userId, and toNM packs the text ids and
        // lang into a single request value. The nullable user fields are passed through as they
        // are.
        return api.getTexts(
            version,
            appVersion,
            platform,
            screenSize,
            manzanaUserId,
            userId,
            loyaltyId,
            phone,
            textIds.toNM(lang)
        ).subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    override fun getExperiments(
        phone: String,
        platform: String,
        buyerId: Int,
        applicationVersion: String,
        deviceId: String,
        loyaltyId: String,
        screenSize: String
    ): Single<ExperimentsResponseNM> {
        // platform and applicationVersion each fill two argument positions, while every other
        // parameter appears once.
        return api.getExperiments(
            applicationVersion,
            platform,
            screenSize,
            phone,
            platform,
            buyerId,
            applicationVersion,
            deviceId,
            loyaltyId
        ).subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    override fun getYantaNews(
        manzanaUserId: String?
    ): Single<YantaNewsNM> = api.getYantaNews(manzanaUserId)
}
