/*
 * Declares, as a Retrofit interface, the account-side endpoints for logout, remote config,
 * experiments, loyalty texts, personal promotions, stories, news and text bundles. Callers
 * identify the user through query values such as buyer_id, manzana_user_id and loyalty_id, and
 * several calls also send client version, platform and screen size headers. The header names come
 * from the constants in KdPayApiKt. Each method returns a cold Single or Completable, so nothing
 * is sent until subscription. The interface keeps no state between calls.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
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
import ru.ralvodex.friendsclub.data.network.models.wallet.TextsRequestNM
import ru.ralvodex.friendsclub.data.network.models.yanta.YantaNewsNM

interface KdPayApi {

    @POST("logout")
    fun logout(@Body request: LogoutRequestKDP): Completable

    /**
     * Sends the four client-description headers plus buyer_id, so the config it returns can depend
     * on both the client build and the buyer.
     */
    @GET("config")
    fun getConfig(
        @Header(X_VERSION_HEADER) version: String,
        @Header(X_APP_VERSION) appVersion: String,
        @Header(X_PLATFORM_HEADER) platform: String,
        @Header(X_SCREEN_SIZE) screenSize: String,
        @Query("buyer_id") buyerId: Int
    ): Single<ConfigDataNM>

    /**
     * Platform appears twice: once as the X-Platform header and once as the platform query value.
     * These are separate parameters, and callers must fill in both. The trailing comma after the
     * last parameter is valid Kotlin.
     */
    @GET("user/experiments")
    fun getExperiments(
        @Header(X_APP_VERSION) headerAppVersion: String,
        @Header(X_PLATFORM_HEADER) headerPlatform: String,
        @Header(X_SCREEN_SIZE) headerScreenSize: String,
        @Query("phone") phone: String,
        @Query("platform") platform: String,
        @Query("buyer_id") buyerId: Int,
        @Query("application_version") applicationVersion: String,
        @Query("device_id") deviceId: String,
        @Query("loyalty_id") loyaltyId: String,
    ): Single<ExperimentsResponseNM>

    @GET("loyalty/status/description")
    fun getLoyaltyStatusDescription(
        @Header(X_VERSION_HEADER) version: String,
        @Header(X_APP_VERSION) appVersion: String,
        @Header(X_PLATFORM_HEADER) platform: String,
        @Header(X_SCREEN_SIZE) screenSize: String,
        @Query("status") status: String
    ): Single<LoyaltyStatusDescriptionNM>

    @GET("personal/promotions")
    fun getPersonalPromotions(
        @Query("manzana_user_id") manzanaUserId: String,
        @Query("loyalty_id") loyaltyId: String
    ): Single<PersonalPromotionNM>

    /**
     * Identifies the user by both Manzana ids, the buyer id and the device id. storyScenario
     * selects which set of stories is requested.
     */
    @GET("user/stories/list")
    fun getStories(
        @Query("manzana_user_id") manzanaUserId: String,
        @Query("manzana_loyalty_id") manzanaLoyaltyId: String,
        @Query("buyer_id") buyerId: Int,
        @Query("story_scenario") storyScenario: String,
        @Query("device_id") deviceId: String
    ): Single<StoriesDataNM>

    /**
     * The caller supplies the idempotency key for the X-Idempotency-Id header. Nothing in this
     * interface generates it. The stories being marked as shown travel in the StoriesRequestNM
     * body.
     */
    @POST("user/stories/shown")
    fun setShownStories(
        @Header(X_IDEMPOTANCY_ID) idempotancyId: String,
        @Query("manzana_user_id") manzanaUserId: String,
        @Query("manzana_loyalty_id") manzanaLoyaltyId: String,
        @Query("buyer_id") buyerId: Int,
        @Query("device_id") deviceId: String,
        @Body request: StoriesRequestNM
    ): Completable

    /**
     * Takes the same identity and scenario values as getStories, plus the story id. The required
     * flag is sent as an Int, not a Boolean.
     */
    @GET("user/story")
    fun getStory(
        @Query("id") id: Int,
        @Query("manzana_user_id") manzanaUserId: String,
        @Query("manzana_loyalty_id") manzanaLoyaltyId: String,
        @Query("buyer_id") buyerId: Int,
        @Query("story_scenario") storyScenario: String,
        @Query("device_id") deviceId: String,
        @Query("required") required: Int
    ): Single<StoryDataNM>

    @POST("user/story/closed")
    fun setStoryClosed(
        @Query("manzana_user_id") manzanaUserId: String,
        @Body request: StoryClosedRequestNM
    ): Completable

    /**
     * manzanaUserId may be null. Retrofit then leaves the query value out, so the request can be
     * made without a known user.
     */
    @GET("yanta/news")
    fun getYantaNews(
        @Query("manzana_user_id") manzanaUserId: String?
    ): Single<YantaNewsNM>

    /**
     * This is a POST even though it fetches text, because the TextsRequestNM body carries the
     * request. All four user query values are nullable and are omitted when null.
     */
    @POST("texts")
    fun getTexts(
        @Header(X_VERSION_HEADER) version: String,
        @Header(X_APP_VERSION) appVersion: String,
        @Header(X_PLATFORM_HEADER) platform: String,
        @Header(X_SCREEN_SIZE) screenSize: String,
        @Query("manzana_user_id") manzanaUserId: String?,
        @Query("user_id") userId: Int?,
        @Query("loyalty_id") loyaltyId: String?,
        @Query("phone") phone: String?,
        @Body request: TextsRequestNM
    ): Single<TextsDataNM>

}
