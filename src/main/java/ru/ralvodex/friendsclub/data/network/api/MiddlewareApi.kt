/*
 * Declares the middleware backend's HTTP endpoints for Retrofit, which generates the
 * implementation. Each method maps to one relative path. It returns an RxJava Single when a
 * response model is parsed, or a Completable when only success or failure matters. With Retrofit's
 * RxJava adapter, the request is made when the result is subscribed, and every new subscription
 * repeats it. All methods except getCheque send both session_id and user_id as query parameters,
 * so callers need a current session first. Bodies are serialized and responses parsed by the
 * converter the Retrofit instance is built with; the interface itself holds no state.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralvodex.friendsclub.data.network.models.banners.BannersResponseNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.BalanceNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesResponseNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferItemListNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferResendCodeRequestNM
import ru.ralvodex.friendsclub.data.network.models.history.ChequeResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationResentRequestNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendRequestNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SetChecksRequestNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMembersResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceInfoNM
import ru.ralvodex.friendsclub.data.network.models.middleware.GameResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFriendhipRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFuturePurchaseListNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareOpenedRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePointsRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePopupResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePurchaseUpdateNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSalesNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSetEmissionId
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSetFavouriteNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUseEventNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingsResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.data.network.models.middleware.SharedAccountNotificationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileBenefitsNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileLevelsResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.network.models.profile.UserNM
import ru.ralvodex.friendsclub.data.network.models.sale.MiddlewareWeeklyCatalogNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewarePurchaseCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareTicketResponceNM
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

/**
 * A middleware API
 */
interface MiddlewareApi {

    /**
     * Reads the user's cheques into PurchaseHistoryResponseNMMW. The offline variant below has the
     * same query shape and response type.
     */
    @GET("user/cheques")
    fun getPurchaseHistory(@Query("session_id") sessionId: String,
                           @Query("user_id") userId: String): Single<PurchaseHistoryResponseNMMW>

    /**
     * Same parameters and response model as getPurchaseHistory, but targets the cheques-offline
     * resource.
     */
    @GET("user/cheques-offline")
    fun getPurchaseHistoryOffline(@Query("session_id") sessionId: String,
                                  @Query("user_id") userId: String): Single<PurchaseHistoryResponseNMMW>

    /**
     * The second argument is named userId but is sent as cheque_id. This is the only call here
     * without a user_id query parameter.
     */
    @GET("user/chequedetails")
    fun getCheque(@Query("session_id") sessionId: String,
                  @Query("cheque_id") userId: String): Single<ChequeResponseNM>

    /**
     * The identifiers travel in the query string and SetChecksRequestNM is the body. As a
     * Completable, no response body is read, and a non-2xx status reaches the subscriber as an
     * error.
     */
    @POST("user/set-view-cheques")
    fun setChecksView(@Query("session_id") sessionId: String,
                      @Query("user_id") userId: String,
                      @Body setChecksRequestNM: SetChecksRequestNM): Completable

    /**
     * type is a TicketType enum. Retrofit turns it into the query value through its string
     * conversion, which is toString() unless a converter factory supplies another.
     */
    @GET("coupons/list")
    fun getTickets(@Query("session_id") sessionId: String,
                   @Query("user_id") userId: String,
                   @Query("type") type: TicketType): Single<MiddlewareTicketResponceNM>

    /**
     * Campaign list for the user, parsed into MiddlewareSalesNM.
     */
    @GET("campaigns/list")
    fun getSales(@Query("session_id") sessionId: String,
                 @Query("user_id") userId: String): Single<MiddlewareSalesNM>

    /**
     * Weekly catalog for the user, parsed into MiddlewareWeeklyCatalogNM.
     */
    @GET("campaigns/weeklycatalog")
    fun getWeeklyCatalog(@Query("session_id") sessionId: String,
                         @Query("user_id") userId: String): Single<MiddlewareWeeklyCatalogNM>

    /**
     * timezone is sent verbatim as a URL-encoded query value, with no format check on this side.
     */
    @GET("user/settings")
    fun getSettings(@Query("session_id") sessionId: String,
                    @Query("user_id") userId: String,
                    @Query("timezone") timezone: String): Single<MiddlewareUserSettingsResponseNM>

    /**
     * Same path as getSettings, but a POST with a MiddlewareUserSettingRequestNM body; the two
     * differ only by HTTP method.
     */
    @POST("user/settings")
    fun setting(@Query("session_id") sessionId: String,
                @Query("user_id") userId: String,
                @Body request: MiddlewareUserSettingRequestNM): Completable

    /**
     * Fetches a popup item for the user as MiddlewarePopupResponseNM.
     */
    @GET("popups/item")
    fun getPopup(@Query("session_id") sessionId: String,
                 @Query("user_id") userId: String): Single<MiddlewarePopupResponseNM>

    /**
     * Posts a MiddlewarePointsRequestNM to the points resource and completes with no payload.
     */
    @POST("points")
    fun points(@Query("session_id") sessionId: String,
               @Query("user_id") userId: String,
               @Body request: MiddlewarePointsRequestNM): Completable

    /**
     * One of three statistics calls under stats/, with event and sendDeviceInfo. All three are
     * Completable, so callers learn only success or failure.
     */
    @POST("stats/opened")
    fun opened(@Query("session_id") sessionId: String,
               @Query("user_id") userId: String,
               @Body request: MiddlewareOpenedRequestNM): Completable

    /**
     * The path and method name are spelled friendhip as they stand. Changing the annotation string
     * changes the URL actually requested.
     */
    @POST("friendhip")
    fun friendhip(@Query("session_id") sessionId: String,
                  @Query("user_id") userId: String,
                  @Body request: MiddlewareFriendhipRequestNM): Completable

    /**
     * Reports a MiddlewareUseEventNM body to stats/use-event.
     */
    @POST("stats/use-event")
    fun event(@Query("session_id") sessionId: String,
              @Query("user_id") userId: String,
              @Body request: MiddlewareUseEventNM): Completable

    @Multipart
    @POST("feedback")
    fun sendFeedback(@Query("session_id") sessionId: String,
                     @Query("user_id") userId: String,
                     @Part("email") email: RequestBody,
                     @Part("phone") phone: RequestBody?,
                     @Part("cardNumber") cardNumber: RequestBody?,
                     @Part("name") name: RequestBody,
                     @Part("lastName") lastName: RequestBody?,
                     @Part("title") title: RequestBody,
                     @Part("text") text: RequestBody,
                     @Part("rating") rating: RequestBody,
                     @Part photo: List<MultipartBody.Part>?,
                     @Part("shopName") shopName: RequestBody?): Completable

    /**
     * market is sent as a query value. The response is a top-level list parsed into
     * List<GameResponseNM>.
     */
    @GET("games/list")
    fun getGames(@Query("session_id") sessionId: String,
                 @Query("user_id") userId: String,
                 @Query("market") market: String): Single<List<GameResponseNM>>

    /**
     * Sends DeviceInfoNM as the body to stats/deviceinfo.
     */
    @POST("stats/deviceinfo")
    fun sendDeviceInfo(@Query("session_id") sessionId: String,
                       @Query("user_id") userId: String,
                       @Body info: DeviceInfoNM): Completable

    /**
     * A POST with no body: the coupon is identified only by the coupon_id query parameter, and the
     * purchase result comes back in the Single.
     */
    @POST("coupons/purchase")
    fun purchaseCoupon(@Query("session_id") sessionId: String,
                       @Query("user_id") userId: String,
                       @Query("coupon_id") couponId: String): Single<MiddlewarePurchaseCouponResponseNW>

    /**
     * Unlike purchaseCoupon, the coupon is chosen by a MiddlewareSetEmissionId body rather than a
     * query parameter.
     */
    @POST("coupons/getcoupon")
    fun getCoupon(@Query("session_id") sessionId: String,
                  @Query("user_id") userId: String,
                  @Body body: MiddlewareSetEmissionId): Single<MiddlewareCouponResponseNW>

    /**
     * version is sent as a string query value; the server's answer comes back in
     * CheckUpdateResponseNM.
     */
    @GET("update/isRequired")
    fun checkUpdate(@Query("session_id") sessionId: String,
                    @Query("user_id") userId: String,
                    @Query("version") version: String): Single<CheckUpdateResponseNM>

    /**
     * source is passed as a query value alongside the session and user identifiers.
     */
    @GET("banners/list")
    fun getBanners(@Query("session_id") sessionId: String,
                   @Query("user_id") userId: String,
                   @Query("source") source: String): Single<BannersResponseNM>

    /**
     * Paged listing where page_number and page_size go out as decimal integers. The Kotlin
     * parameter filter is sent under the name type and converted like the TicketType in
     * getTickets. Nothing here bounds the page values, so zero or negative numbers reach the
     * server unchanged.
     */
    @GET("coupons/showcase-list")
    fun getShowcase(@Query("session_id") sessionId: String,
                    @Query("user_id") userId: String,
                    @Query("page_number") pageNumber: Int,
                    @Query("page_size") pageSize: Int,
                    @Query("type") filter: TicketType): Single<MiddlewareShowcaseResponseNM>

    /**
     * Takes no paging or type parameters, yet returns the same MiddlewareShowcaseResponseNM as
     * getShowcase.
     */
    @GET("coupons/showcase-list-random")
    fun getShowcaseShort(@Query("session_id") sessionId: String,
                         @Query("user_id") userId: String): Single<MiddlewareShowcaseResponseNM>

    /**
     * Coupon info for the user, requested without any coupon identifier.
     */
    @GET("coupons/getcouponinfo")
    fun getCouponsInfo(@Query("session_id") sessionId: String,
                       @Query("user_id") userId: String): Single<MiddlewareCouponInfoResponseNM>

    /**
     * Posts to coupons/cancellation with no body; the coupon is identified only by coupon_number
     * in the query string.
     */
    @POST("coupons/cancellation")
    fun applyCoupon(@Query("session_id") sessionId: String,
                      @Query("user_id") userId: String,
                      @Query("coupon_number") couponNumber: String): Completable

    /**
     * getPurchases and getTemplates return the same list type from two paths: the shopping list
     * and its goods-list.
     */
    @GET("shopping-list")
    fun getPurchases(@Query("session_id") sessionId: String,
                     @Query("user_id") userId: String): Single<List<MiddlewareFuturePurchaseListNM>>

    /**
     * Parameters match getPurchases; only the goods-list path differs.
     */
    @GET("shopping-list/goods-list")
    fun getTemplates(@Query("session_id") sessionId: String,
                     @Query("user_id") userId: String): Single<List<MiddlewareFuturePurchaseListNM>>

    /**
     * POSTs to the same shopping-list path that getPurchases reads, with the goods in a
     * MiddlewarePurchaseUpdateNM body.
     */
    @POST("shopping-list")
    fun updatePurchases(@Query("session_id") sessionId: String,
                        @Query("user_id") userId: String,
                        @Body goods: MiddlewarePurchaseUpdateNM): Completable

    /**
     * Posts to master-account/deactivate with no body; completion is the only signal returned.
     */
    @POST("master-account/deactivate")
    fun removeAccount(@Query("session_id") sessionId: String,
                      @Query("user_id") userId: String): Completable

    /**
     * Profile status info. This and the two calls below are separate requests with the same
     * identifying parameters.
     */
    @GET("profile/statusinfo")
    fun getProfileStatusInfo(@Query("session_id") sessionId: String,
                             @Query("user_id") userId: String): Single<MiddlewareProfileStatusInfoNM>

    /**
     * Profile levels, parsed into MiddlewareProfileLevelsResponseNM.
     */
    @GET("profile/levels")
    fun getProfileLevels(@Query("session_id") sessionId: String,
                             @Query("user_id") userId: String): Single<MiddlewareProfileLevelsResponseNM>

    /**
     * Benefit details, parsed into MiddlewareProfileBenefitsNM.
     */
    @GET("profile/benefitdetails")
    fun getProfileBenefits(@Query("session_id") sessionId: String,
                           @Query("user_id") userId: String): Single<MiddlewareProfileBenefitsNM>

    /**
     * Lists bonus transfers as TransferItemListNM.
     */
    @GET("transfers")
    fun getTransfers(@Query("session_id") sessionId: String,
                     @Query("user_id") userId: String): Single<TransferItemListNM>

    /**
     * sendTransfer and resendCode both yield TransferBonusesResponseNM, while confirmTransfer
     * yields a BalanceNM.
     */
    @POST("transfers/send")
    fun sendTransfer(@Query("session_id") sessionId: String,
                     @Query("user_id") userId: String,
                     @Body body: TransferBonusesRequestNM): Single<TransferBonusesResponseNM>

    /**
     * Resends a code using a TransferResendCodeRequestNM body; the response model matches
     * sendTransfer's.
     */
    @POST("transfers/resend-code")
    fun resendCode(@Query("session_id") sessionId: String,
                   @Query("user_id") userId: String,
                   @Body body: TransferResendCodeRequestNM): Single<TransferBonusesResponseNM>

    /**
     * Takes a TransferConfirmRequestNM body and returns the account balance as BalanceNM instead
     * of a transfer model.
     */
    @POST("transfers/confirm")
    fun confirmTransfer(@Query("session_id") sessionId: String,
                        @Query("user_id") userId: String,
                        @Body body: TransferConfirmRequestNM): Single<BalanceNM>

    /**
     * Every input is a query parameter on a POST without a body, and evaluation goes out as its
     * decimal string. The cheque comes back as ChequeResponseNM, the same type getCheque returns.
     */
    @POST("products/evaluation")
    fun setProductEvaluation(@Query("session_id") sessionId: String,
                          @Query("user_id") userId: String,
                          @Query("cheque_id") chequeId: String,
                          @Query("code_1c") code1c: String,
                          @Query("evaluation") evaluation: Int): Single<ChequeResponseNM>

    /**
     * Like setProductEvaluation but without code_1c; it also returns ChequeResponseNM.
     */
    @POST("service/evaluation")
    fun setServiceEvaluation(@Query("session_id") sessionId: String,
                             @Query("user_id") userId: String,
                             @Query("cheque_id") cheque_id: String,
                             @Query("evaluation") evaluation: Int): Single<ChequeResponseNM>

    /**
     * Sends an InvitationSendRequestNM body and returns InvitationSendResponseNM.
     */
    @POST("invitations/send")
    fun invitationsSend(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String,
        @Body data: InvitationSendRequestNM
    ): Single<InvitationSendResponseNM>

    /**
     * A POST without a body, returning the same InvitationsResponseNM type as invitationsIncoming.
     */
    @POST("invitations/outgoing")
    fun invitationsOutgoing(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Single<InvitationsResponseNM>

    /**
     * statuses is nullable. When it is null, Retrofit drops the parameter, so the request carries
     * only session_id and user_id.
     */
    @POST("invitations/incoming")
    fun invitationsIncoming(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String,
        @Query("statuses") statuses: String?
    ): Single<InvitationsResponseNM>

    /**
     * invitationId fills the {id} path segment and is URL-encoded by Retrofit; the session and
     * user identifiers still go in the query string.
     */
    @GET("invitations/{id}")
    fun getInvitation(
        @Path("id") invitationId: String,
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Single<InvitationNM>

    /**
     * Targets invitations/accept with an InvitationConfirmRequestNM body and returns no data.
     */
    @POST("invitations/accept")
    fun invitationsConfirm(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String,
        @Body data: InvitationConfirmRequestNM
    ): Completable

    /**
     * Resends an invitation described by an InvitationResentRequestNM body.
     */
    @POST("invitations/resend")
    fun invitationsResend(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String,
        @Body data: InvitationResentRequestNM
    ): Completable

    /**
     * A GET returning Completable: the outcome is carried only by the HTTP status, so a non-2xx
     * answer arrives as an error and success carries no data.
     */
    @GET("invitations/check-limits")
    fun invitationsCheckLimits(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Completable

    /**
     * Both card_number and phone are non-null here, so both always go out. checkContact below is
     * the variant where either may be omitted.
     */
    @GET("invitations/check-for-member")
    fun invitationsCheckMember(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String,
        @Query("card_number") card_number: String,
        @Query("phone") phone: String
    ): Completable

    /**
     * Members of the shared account, parsed into SharedAccountMembersResponseNM.
     */
    @GET("user/members")
    fun getSharedAccountMembers(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Single<SharedAccountMembersResponseNM>

    /**
     * Returns SharedAccountNotificationsResponseNM; single entries are removed through
     * deleteSingleNotification.
     */
    @GET("user/notifications")
    fun getNotifications(
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Single<SharedAccountNotificationsResponseNM>

    /**
     * A DELETE with the URL-encoded notification id in the path and no body.
     */
    @DELETE("user/notifications/{id}")
    fun deleteSingleNotification(
        @Path("id") id: String,
        @Query("session_id") sessionId: String,
        @Query("user_id") userId: String
    ): Completable

    /**
     * Issued as a POST with no body, returning UserNM.
     */
    @POST("user/general")
    fun getUser(
            @Query("session_id") sessionId: String,
            @Query("user_id") userId: String
    ): Single<UserNM>

    /**
     * The path keeps its trailing slash. card_number and phone are nullable, and a null one is
     * left out of the query, so either contact can be sent alone.
     */
    @GET("user/check-contact/")
    fun checkContact(
            @Query("session_id") sessionId: String,
            @Query("user_id") userId: String,
            @Query("card_number") card_number: String?,
            @Query("phone") phone: String?
    ): Completable

    /**
     * Sends a MiddlewareSetFavouriteNM body to campaigns/favorite/item and reads no response body.
     */
    @POST("campaigns/favorite/item")
    fun setFavourite(
            @Query("session_id") sessionId: String,
            @Query("user_id") userId: String,
            @Body body: MiddlewareSetFavouriteNM
    ): Completable

}
