/*
 * Declares the app's calls to its middleware backend: profile and levels, coupons and tickets,
 * invitations and shared-account members, bonus transfers, planned purchases, cheques and ratings,
 * banners, popups and usage events. Every method returns an RxJava Single or Completable, so
 * nothing runs until a caller subscribes, and failures arrive as stream errors rather than thrown
 * exceptions. No method takes a session. The implementation in this document reads the session and
 * contact ids from the persisted auth state on each subscription and adds them to every API call.
 */
package ru.ralvodex.friendsclub.data.network.servers

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.banners.BannersResponseNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.BalanceNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesResponseNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferItemListNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferResendCodeRequestNM
import ru.ralvodex.friendsclub.data.network.models.history.ChequeResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMembersResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceDetails
import ru.ralvodex.friendsclub.data.network.models.middleware.GameResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareAppOpenedNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFeedbackRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFriendhipRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFuturePurchaseListNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedInNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedOutNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareOpenedRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePointsRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePopupResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSalesNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingsResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.data.network.models.middleware.SharedAccountNotificationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileBenefitsNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.network.models.profile.ProfileLevelNM
import ru.ralvodex.friendsclub.data.network.models.profile.UserNM
import ru.ralvodex.friendsclub.data.network.models.sale.MiddlewareWeeklyCatalogNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewarePurchaseCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareTicketResponceNM
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

/**
 * Guests are not handled the same way everywhere. Depending on the method, the implementation
 * answers with an empty or placeholder response, completes silently, fails, or resets the session
 * to guest and fails. Callers must not assume one uniform guest behaviour.
 */
interface MiddlewareServer {
    fun fetchProfileStatus(): Single<MiddlewareProfileStatusInfoNM>
    fun fetchBenefits(): Single<MiddlewareProfileBenefitsNM>
    fun fetchProfileLevels(): Single<List<ProfileLevelNM>>
    /**
     * Sends the push token together with the device details. The implementation requires an
     * authorized session and otherwise fails after resetting the session to guest.
     */
    fun sendPushData(token: String, details: DeviceDetails): Completable
    fun purchaseCoupon(couponId: String): Single<MiddlewarePurchaseCouponResponseNW>
    fun fetchCoupon(emissionId: String): Single<MiddlewareCouponResponseNW>
    /**
     * page and pageSize go to the server unchanged, and nothing on this path checks their range.
     */
    fun fetchShowcase(page: Int, pageSize: Int, type: TicketType): Single<MiddlewareShowcaseResponseNM>
    fun fetchShowcaseShort(): Single<MiddlewareShowcaseResponseNM>
    fun fetchTickets(type: TicketType): Single<MiddlewareTicketResponceNM>
    fun applyTicket(ticketId: String): Completable
    fun sendFeedback(request: MiddlewareFeedbackRequestNM): Completable
    fun getUser(): Single<UserNM>
    fun friendhip(request: MiddlewareFriendhipRequestNM): Completable
    fun points(request: MiddlewarePointsRequestNM): Completable
    fun removeAccount(): Completable
    fun fetchCouponInfo(): Single<MiddlewareCouponInfoResponseNM>
    /**
     * loggedIn, loggedOut and appOpened are sent as typed usage events, while opened posts its
     * request object as it is. All four require an authorized session.
     */
    fun loggedIn(request: MiddlewareLoggedInNM): Completable
    fun loggedOut(request: MiddlewareLoggedOutNM): Completable
    fun opened(request: MiddlewareOpenedRequestNM): Completable
    fun appOpened(request: MiddlewareAppOpenedNM): Completable
    fun checkUpdate(): Single<CheckUpdateResponseNM>
    fun checkMember(phone: String, card: String): Completable
    fun fetchSeflLimits(): Completable
    fun setting(request: MiddlewareUserSettingRequestNM): Completable
    /**
     * action and type are plain integers forwarded in the request body. The implementation
     * swallows every error, so this Completable always completes.
     */
    fun setFavourite(id: String, action: Int, type: Int): Completable
    fun fetchMembers(): Single<SharedAccountMembersResponseNM>
    /**
     * filter may be null and is forwarded to the server as it is.
     */
    fun fetchIncomingInvitations(filter: String?): Single<List<InvitationNM>>
    fun fetchOutgoingInvitations(): Single<List<InvitationNM>>
    fun fetchInvitation(id: String): Single<InvitationNM>
    fun checkContact(phone: String?, cardNumber: String?): Completable
    fun sendInvite(phone: String, card: String): Single<InvitationSendResponseNM>
    fun resendInvitation(id: String): Completable
    /**
     * Kotlin takes default values from this declaration, so callers that omit code through either
     * type send a null code.
     */
    fun acceptInvitation(id: String, code: String? = null): Completable
    /**
     * Each purchase is converted to a network item with a numeric status. One purchase without an
     * updated date makes the whole Completable fail, and none of the purchases is sent.
     */
    fun updatePurchases(purchases: List<FuturePurshase>): Completable
    fun fetchSales(): Single<MiddlewareSalesNM>

    /**
     * sendTransfer, confirmTransfer, getTransfers and resendCode make no guest check. Their
     * implementations subscribe on the IO scheduler.
     */
    fun sendTransfer(request: TransferBonusesRequestNM): Single<TransferBonusesResponseNM>
    fun confirmTransfer(request: TransferConfirmRequestNM): Single<BalanceNM>
    fun getTransfers(): Single<TransferItemListNM>
    fun fetchGames(market: String): Single<List<GameResponseNM>>
    fun getNotifications(): Single<SharedAccountNotificationsResponseNM>
    fun removeNofitication(id: String): Completable
    /**
     * timezone is forwarded unchanged, and there is no guest check.
     */
    fun getSettings(timezone: String): Single<MiddlewareUserSettingsResponseNM>
    fun getPopup(): Single<MiddlewarePopupResponseNM>
    fun getCheque(chequeId: String): Single<ChequeResponseNM>
    /**
     * Requires an authorized session. Any other state resets the session to guest and fails.
     */
    fun setViewChecks(view: Boolean): Completable
    fun getPurchases(): Single<List<MiddlewareFuturePurchaseListNM>>
    fun fetchTemplates(): Single<List<MiddlewareFuturePurchaseListNM>>
    /**
     * Both evaluation calls answer any non-authorized state with a placeholder cheque holding
     * nulls and false, instead of failing.
     */
    fun setProductEvaluation(chequeId: String, code1C: String, evaluation: Int): Single<ChequeResponseNM>
    fun setServiceEvaluation(chequeId: String, evaluation: Int): Single<ChequeResponseNM>
    fun fetchWeeklyCatalog(): Single<MiddlewareWeeklyCatalogNM>
    fun fetchBanners(bannerType: String): Single<BannersResponseNM>
    fun resendCode(request: TransferResendCodeRequestNM): Single<TransferBonusesResponseNM>
    /**
     * Both history calls return a response with a null payload when the session is not authorized.
     */
    fun getPurchaseHistory(): Single<PurchaseHistoryResponseNMMW>
    fun getPurchaseHistoryOffline(): Single<PurchaseHistoryResponseNMMW>
}
