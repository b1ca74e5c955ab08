/*
 * Declares the requests the app sends to this server. Each read returns an RxJava Single that
 * emits one model, and each write returns a Completable that reports only success or failure.
 * Requests are built from plain parameters, and model objects are passed in for closing a story,
 * marking stories shown and logging out. Several calls share the same client details, such as
 * version, platform, screen size and device or buyer ids.
 */
package ru.ralvodex.friendsclub.data.network.servers

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestKDP
import ru.ralvodex.friendsclub.data.network.models.sale.personal.PersonalPromotionNM
import ru.ralvodex.friendsclub.data.network.models.story.StoriesDataNM
import ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryClosedRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryDataNM
import ru.ralvodex.friendsclub.data.network.models.wallet.ExperimentsResponseNM
import ru.ralvodex.friendsclub.data.network.models.wallet.LoyaltyStatusDescriptionNM
import ru.ralvodex.friendsclub.data.network.models.wallet.TextsDataNM
import ru.ralvodex.friendsclub.data.network.models.yanta.YantaNewsNM

interface KdPayServer {

    /**
     * Emits the configuration as a flat map from string keys to string values.
     */
    fun getConfig(
        version: String,
        appVersion: String,
        platform: String,
        buyerId: Int,
        screenSize: String,
    ): Single<Map<String, String>>

    fun getPersonalPromotions(
        manzanaLoyaltyId: String
    ): Single<PersonalPromotionNM>

    /**
     * textIds picks which texts to fetch; every user identifier is nullable, so a caller may pass
     * null for any of them.
     */
    fun getTexts(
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
    ): Single<TextsDataNM>

    fun getStories(
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storyScenario: String
    ): Single<StoriesDataNM>

    /**
     * Takes the same identifying arguments as getStories, plus the story id and the required flag.
     */
    fun getStory(
        id: Int,
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storyScenario: String,
        required: Int
    ): Single<StoryDataNM>

    fun setStoryClosed(
        storyClosedRequestNM: StoryClosedRequestNM
    ): Completable

    /**
     * Completes with no value; the shown stories are passed in storiesRequestNM, together with the
     * caller's identifiers.
     */
    fun setShownStories(
        idempotancyId: String,
        manzanaLoyaltyId: String,
        deviceId: String,
        buyerId: Int,
        storiesRequestNM: StoriesRequestNM
    ): Completable

    /**
     * manzanaUserId is nullable, so news can be requested without a user id.
     */
    fun getYantaNews(
        manzanaUserId: String?
    ): Single<YantaNewsNM>

    /**
     * Emits the description of the loyalty status named by status.
     */
    fun getAdvantage(
        version: String,
        appVersion: String,
        platform: String,
        screenSize: String,
        status: String,
    ): Single<LoyaltyStatusDescriptionNM>

    fun getExperiments(
        phone: String,
        platform: String,
        buyerId: Int,
        applicationVersion: String,
        deviceId: String,
        loyaltyId: String,
        screenSize: String
    ): Single<ExperimentsResponseNM>

    fun logout(request: LogoutRequestKDP): Completable

}
