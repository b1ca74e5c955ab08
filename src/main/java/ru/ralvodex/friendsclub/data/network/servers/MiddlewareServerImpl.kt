/*
 * Implements the middleware contract by reading the first auth state from SessionPersistence on
 * each subscription and passing its session and contact ids, together with the caller's arguments,
 * to MiddlewareApi. The methods differ mainly in how they treat a session that is not authorized.
 * The authorized helper resets the session to guest and fails. Some methods substitute an empty or
 * placeholder response. Others filter out GuestState, so a Single fails with
 * NoSuchElementException and a Completable completes without a call, and the rest send whatever
 * ids the state holds. Only methods that call subscribeOn, including all those routed through
 * authorized, move subscription to the IO scheduler; the others leave threading to the caller.
 */
package ru.ralvodex.friendsclub.data.network.servers

import android.webkit.MimeTypeMap
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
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
import ru.ralvodex.friendsclub.data.network.models.invitations.SetChecksRequestNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMembersResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceDetails
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceInfoNM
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
import ru.ralvodex.friendsclub.data.network.models.profile.ProfileLevelNM
import ru.ralvodex.friendsclub.data.network.models.profile.UserNM
import ru.ralvodex.friendsclub.data.network.models.sale.MiddlewareWeeklyCatalogNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewarePurchaseCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareTicketResponceNM
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationError
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.toServer
import timber.log.Timber

/**
 * Event type codes written into the usage-event body: loggedIn sends 1, loggedOut sends 2 and
 * appOpened sends 3.
 */
private const val EVENT_TYPE_LOGGED_IN = 1
private const val EVENT_TYPE_LOGGED_OUT = 2
private const val EVENT_TYPE_MAIN_OPENED = 3


internal fun preparePictureFilePart(file: File): MultipartBody.Part {
    val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: "image/*"
    // create RequestBody instance from file
    val requestFile = file.asRequestBody(mimetype.toMediaTypeOrNull())
    // asRequestBody reads the file only when the request body is written, so the file must still
    // exist when the request is sent, not just when this part is built.
    return MultipartBody.Part.createFormData("photos[]", file.name, requestFile)
}

/**
 * Holds no state beyond its injected collaborators. Every method builds a cold Rx chain, so
 * subscribing twice reads the auth state twice and sends the request twice.
 */
class MiddlewareServerImpl @Inject constructor(
    private val api: MiddlewareApi,
    private val sessionPersistence: SessionPersistence,
    private val schedulers: AppSchedulers
) : MiddlewareServer {

    /**
     * loggedIn, loggedOut and appOpened all hit the same event endpoint with the request's token
     * and differ only by the event type passed as the second argument.
     */
    override fun loggedIn(request: MiddlewareLoggedInNM): Completable {
        Timber.d("onLoggedIn")
        return authorized { state, api ->
            api.event(state.sessionId, state.contactId, MiddlewareUseEventNM(request.token, EVENT_TYPE_LOGGED_IN))
        }
    }

    override fun loggedOut(request: MiddlewareLoggedOutNM): Completable {
        return authorized { state, api ->
            api.event(state.sessionId, state.contactId, MiddlewareUseEventNM(request.token, EVENT_TYPE_LOGGED_OUT))
        }
    }

    /**
     * Unlike the three event methods, opened forwards its request object to a separate endpoint
     * without wrapping it in an event body.
     */
    override fun opened(request: MiddlewareOpenedRequestNM): Completable {
        return authorized { state, api ->
            api.opened(state.sessionId, state.contactId, request)
        }
    }

    override fun appOpened(request: MiddlewareAppOpenedNM): Completable {
        Timber.d("appOpened")
        return authorized { state, api ->
            api.event(state.sessionId, state.contactId, MiddlewareUseEventNM(request.token, EVENT_TYPE_MAIN_OPENED))
        }
    }

    override fun points(request: MiddlewarePointsRequestNM): Completable {
        return authorized { state, api ->
            api.points(state.sessionId, state.contactId, request)
        }
    }

    /**
     * The conversion runs inside the authorized lambda. It therefore happens only at subscription
     * and only for an authorized session, and a guest takes the reset-and-fail path before any
     * purchase is converted.
     */
    override fun updatePurchases(purchases: List<FuturePurshase>): Completable  {
        return authorized { state, _ ->
            val purchasesNM = purchases.map { purchase ->
                // 3 - hidden, 2 - purchased, 1 - planned
                val status = if (purchase.isHidden) 3 else if (purchase.isPurchased) 2 else 1
                // Hidden takes priority over purchased, so a purchase with isHidden and
                // isPurchased both true is sent as 3. A missing updated date throws inside the
                // lambda, and RxJava turns that into an error of the whole Completable, so nothing
                // is sent. Without saleInfo, the sale id and end date become empty strings and the
                // sale type becomes 0.
                MiddlewareFuturePurchaseListNM(
                    purchase.id,
                    purchase.name,
                    purchase.updated?.toServer() ?: throw IllegalStateException("date = null"),
                    purchase.saleInfo?.saleId ?: "",
                    purchase.saleInfo?.saleType ?: 0,
                    purchase.saleInfo?.saleEndDate?.toServer() ?: "",
                    status
                )
            }
            // All converted items go in one request body, so the server receives the list as a
            // single update.
            api.updatePurchases(
                state.sessionId,
                state.contactId,
                MiddlewarePurchaseUpdateNM(purchasesNM)
            )
        }
    }

    /**
     * Requires an authorized session. The token and device details are combined into a single
     * DeviceInfoNM body.
     */
    override fun sendPushData(token: String, details: DeviceDetails): Completable {
        return authorized { state, _ ->
            api.sendDeviceInfo(
                state.sessionId,
                state.contactId,
                DeviceInfoNM(DeviceToken = token, DeviceInfo = details)
            )
        }
    }

    /**
     * Goes through authorized, so a guest triggers the session reset instead of a removal request.
     */
    override fun removeAccount(): Completable {
        return authorized { state, _ ->
            api.removeAccount(state.sessionId, state.contactId)
        }
    }

    override fun friendhip(request: MiddlewareFriendhipRequestNM): Completable {
        return authorized { state, api ->
            api.friendhip(state.sessionId, state.contactId, request)
        }
    }

    /**
     * Reads the first auth state without a guest check and sends whatever ids it holds.
     * toSingleDefault turns the call into a Single so it can be chained with flatMap.
     * ignoreElement and onErrorComplete then drop the value and every error, including a failed
     * state read. Callers always see completion and cannot tell whether the favourite was saved.
     */
    override fun setFavourite(id: String, action: Int, type: Int): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMap { state ->
                api.setFavourite(
                    state.sessionId, state.contactId,
                    MiddlewareSetFavouriteNM(id, action, type)
                ).toSingleDefault(true)
            }
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * There is no guest check. The multipart parts are built inside flatMapCompletable, so they
     * are prepared at subscription time, after the auth state is read. The whole chain subscribes
     * on the IO scheduler.
     */
    override fun sendFeedback(request: MiddlewareFeedbackRequestNM): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable { state ->
                val photoParts = request.photo?.map { preparePictureFilePart(it) }
                // Email, name, title, text and rating always produce a text part. The numeric
                // rating is sent as its decimal text, so 5 becomes "5". Phone, card number, last
                // name and shop name are passed as null when absent.
                api.sendFeedback(
                    state.sessionId, state.contactId,
                    textToRequestBody(request.email),
                    request.phone?.let { textToRequestBody(it) },
                    request.cardNumber?.let { textToRequestBody(it) },
                    textToRequestBody(request.name),
                    request.lastName?.let { textToRequestBody(it) },
                    textToRequestBody(request.title),
                    textToRequestBody(request.text),
                    textToRequestBody(request.rating.toString()),
                    photoParts,
                    request.shopName?.let { textToRequestBody(it) }
                )
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun setProductEvaluation(
        chequeId: String,
        code1C: String,
        evaluation: Int
    ): Single<ChequeResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // Any state other than AuthorizedState gets a placeholder cheque with null fields
                // and false, with no network call and no error. This is a wider test than the
                // is-GuestState checks elsewhere in this class.
                if (it !is AuthorizedState) {
                    Single.just(ChequeResponseNM(null, null, null, false))
                } else {
                    api.setProductEvaluation(it.sessionId, it.contactId, chequeId, code1C, evaluation)
                }
            }
    }

    /**
     * Handles non-authorized states the same way as setProductEvaluation, but sends no product
     * code.
     */
    override fun setServiceEvaluation(
        chequeId: String,
        evaluation: Int
    ): Single<ChequeResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                if (it !is AuthorizedState) {
                    Single.just(ChequeResponseNM(null, null, null, false))
                } else {
                    api.setServiceEvaluation(it.sessionId, it.contactId, chequeId, evaluation)
                }
            }
    }

    override fun fetchShowcase(
        page: Int,
        pageSize: Int,
        type: TicketType
    ): Single<MiddlewareShowcaseResponseNM> {
        // filter turns the state into a Maybe that is empty for a guest. flatMapSingle on an empty
        // Maybe signals NoSuchElementException, so a guest receives that error and no request is
        // made.
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getShowcase(it.sessionId, it.contactId, page, pageSize, type) }
    }

    /**
     * fetchTickets, fetchShowcaseShort, fetchCoupon, fetchCouponInfo, purchaseCoupon and
     * fetchBenefits use the same guest filter, so a guest gets NoSuchElementException from each of
     * them.
     */
    override fun fetchTickets(type: TicketType): Single<MiddlewareTicketResponceNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getTickets(it.sessionId, it.contactId, type) }
    }

    override fun fetchShowcaseShort(): Single<MiddlewareShowcaseResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getShowcaseShort(it.sessionId, it.contactId) }
    }

    /**
     * emissionId is wrapped in a request body object rather than passed as a bare string.
     */
    override fun fetchCoupon(emissionId: String): Single<MiddlewareCouponResponseNW> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getCoupon(it.sessionId, it.contactId, MiddlewareSetEmissionId(emissionId)) }
    }

    override fun fetchCouponInfo(): Single<MiddlewareCouponInfoResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getCouponsInfo(it.sessionId, it.contactId) }
    }

    override fun purchaseCoupon(couponId: String): Single<MiddlewarePurchaseCouponResponseNW> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.purchaseCoupon(it.sessionId, it.contactId, couponId) }
    }

    /**
     * There is no guest check, so the ids of any state are sent to the apply endpoint.
     */
    override fun applyTicket(ticketId: String): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable { api.applyCoupon(it.sessionId, it.contactId, ticketId) }
    }

    override fun fetchBenefits(): Single<MiddlewareProfileBenefitsNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getProfileBenefits(it.sessionId, it.contactId) }
    }

    override fun fetchProfileLevels(): Single<List<ProfileLevelNM>> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest and a server response whose list is null both end up as an empty list
                // through the map below. For example, a guest gets listOf() without any call.
                if (it is GuestState) {
                    Single.just(MiddlewareProfileLevelsResponseNM(null))
                } else {
                    api.getProfileLevels(it.sessionId, it.contactId)
                }
            }
            .map { it.list ?: listOf() }
    }

    override fun removeNofitication(id: String): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable {
                // A guest completes at once without a call. The API call takes the notification id
                // before the session ids.
                if (it is GuestState) {
                    Completable.complete()
                } else {
                    api.deleteSingleNotification(id, it.sessionId, it.contactId)
                }
            }
    }

    override fun checkContact(phone: String?, cardNumber: String?): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable {
                // There is no guest check. The API receives the card number before the phone, the
                // reverse of this method's parameter order. Both may be null and are forwarded as
                // they are, and subscription happens on the IO scheduler.
                api.checkContact(it.sessionId, it.contactId, cardNumber, phone)
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun checkMember(phone: String, card: String): Completable {
        // For a guest, flatMapCompletable on the empty Maybe completes without a call, so the
        // caller sees success. The card is passed to the API before the phone.
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapCompletable {
                api.invitationsCheckMember(it.sessionId, it.contactId, card, phone)
            }
    }

    override fun fetchInvitation(id: String): Single<InvitationNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.getInvitation(id, it.sessionId, it.contactId) }
    }

    override fun resendInvitation(id: String): Completable {
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable {
                // Unlike the other invitation calls, a guest gets an InvitationError here rather
                // than silent completion or NoSuchElementException.
                if (it is GuestState) {
                    Completable.error(InvitationError("Not logged"))
                } else {
                    api.invitationsResend(it.sessionId, it.contactId, InvitationResentRequestNM(id))
                }
            }
    }

    /**
     * A guest completes silently. code is sent as null when the caller omits it.
     */
    override fun acceptInvitation(id: String, code: String?): Completable {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapCompletable {
                api.invitationsConfirm(it.sessionId, it.contactId, InvitationConfirmRequestNM(id, code))
            }
    }

    override fun sendInvite(phone: String, card: String): Single<InvitationSendResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle {
                // A guest fails with NoSuchElementException. InvitationSendRequestNM receives the
                // card first, then the phone.
                api.invitationsSend(it.sessionId, it.contactId, InvitationSendRequestNM(card, phone))
            }
    }

    /**
     * There is no guest check. The ids of the first state are used whatever its type.
     */
    override fun fetchTemplates(): Single<List<MiddlewareFuturePurchaseListNM>> {
        Timber.d("get purchases")
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getTemplates(it.sessionId, it.contactId) }
    }

    override fun fetchIncomingInvitations(
        filter: String?
    ): Single<List<InvitationNM>> {
        // A guest fails with NoSuchElementException. Otherwise only the invitations list is taken
        // out of the response.
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.invitationsIncoming(it.sessionId, it.contactId, filter) }
            .map { it.invitations }
    }

    override fun fetchOutgoingInvitations(): Single<List<InvitationNM>> {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapSingle { api.invitationsOutgoing(it.sessionId, it.contactId) }
            .map { it.invitations }
    }

    /**
     * A guest completes without any call, so its Completable completes exactly like a successful
     * limits check.
     */
    override fun fetchSeflLimits(): Completable {
        return sessionPersistence.authState.firstOrError()
            .filter { it !is GuestState }
            .flatMapCompletable {
                api.invitationsCheckLimits(it.sessionId, it.contactId)
            }
    }

    override fun fetchMembers(): Single<SharedAccountMembersResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest gets an empty members list without a call.
                if (it is GuestState) {
                    Single.just(SharedAccountMembersResponseNM(emptyList()))
                } else {
                    api.getSharedAccountMembers(it.sessionId, it.contactId)
                }
            }
    }

    /**
     * Goes through authorized, so a non-authorized state resets the session to guest and fails.
     */
    override fun setViewChecks(view: Boolean): Completable {
        return authorized { state, _ ->
            api.setChecksView(state.sessionId, state.contactId, SetChecksRequestNM(view))
        }
    }

    override fun fetchBanners(bannerType: String): Single<BannersResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest gets a response with a null payload, not an empty one, and no call is
                // made.
                if (it is GuestState) {
                    Single.just(BannersResponseNM(null))
                } else {
                    api.getBanners(it.sessionId, it.contactId, bannerType)
                }
            }
    }

    /**
     * fetchSales, checkUpdate and fetchWeeklyCatalog make no guest check and send the ids of
     * whatever state comes first.
     */
    override fun fetchSales(): Single<MiddlewareSalesNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getSales(it.sessionId, it.contactId) }
    }

    /**
     * Passes a fixed string argument to the API along with the ids.
     */
    override fun checkUpdate(): Single<CheckUpdateResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.checkUpdate(it.sessionId, it.contactId, "4") }
    }

    override fun fetchWeeklyCatalog(): Single<MiddlewareWeeklyCatalogNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getWeeklyCatalog(it.sessionId, it.contactId) }
    }

    override fun getPurchaseHistory(): Single<PurchaseHistoryResponseNMMW> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // Every non-authorized state, not only a guest, receives a response with a null
                // payload. The offline variant below behaves the same way against its own
                // endpoint.
                if (it !is AuthorizedState) {
                    Single.just(PurchaseHistoryResponseNMMW(null))
                } else {
                    api.getPurchaseHistory(it.sessionId, it.contactId)
                }
            }
    }

    override fun getPurchaseHistoryOffline(): Single<PurchaseHistoryResponseNMMW> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                if (it !is AuthorizedState) {
                    Single.just(PurchaseHistoryResponseNMMW(null))
                } else {
                    api.getPurchaseHistoryOffline(it.sessionId, it.contactId)
                }
            }
    }

    override fun getCheque(chequeId: String): Single<ChequeResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                if (it !is AuthorizedState) {
                    Single.just(ChequeResponseNM(null, null, null, false))
                } else {
                    // The cheque endpoint receives the session id and the cheque id but no contact
                    // id.
                    api.getCheque(it.sessionId, chequeId)
                }
            }
    }

    override fun getNotifications(): Single<SharedAccountNotificationsResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest gets a response with a null payload without a call.
                if (it is GuestState) {
                    Single.just(SharedAccountNotificationsResponseNM(null))
                } else {
                    api.getNotifications(it.sessionId, it.contactId)
                }
            }
    }

    override fun getPurchases(): Single<List<MiddlewareFuturePurchaseListNM>> {
        Timber.d("get purchases")
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest gets an empty list without a call.
                if (it is GuestState) {
                    Single.just(emptyList())
                } else {
                    api.getPurchases(it.sessionId, it.contactId)
                }
            }
    }

    /**
     * getUser and getSettings send the state's ids without a guest check.
     */
    override fun getUser(): Single<UserNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getUser(it.sessionId, it.contactId) }
    }

    override fun getSettings(timezone: String): Single<MiddlewareUserSettingsResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getSettings(it.sessionId, it.contactId, timezone) }
    }

    /**
     * Goes through authorized, so a non-authorized state resets the session and fails instead of
     * saving the setting.
     */
    override fun setting(request: MiddlewareUserSettingRequestNM): Completable {
        return authorized { state, api ->
            api.setting(state.sessionId, state.contactId, request)
        }
    }

    /**
     * The four transfer methods make no guest check and subscribe on the IO scheduler, so they are
     * not bound to the calling thread.
     */
    override fun getTransfers(): Single<TransferItemListNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getTransfers(it.sessionId, it.contactId) }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun sendTransfer(
        request: TransferBonusesRequestNM
    ): Single<TransferBonusesResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.sendTransfer(it.sessionId, it.contactId, request) }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun confirmTransfer(request: TransferConfirmRequestNM): Single<BalanceNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.confirmTransfer(it.sessionId, it.contactId, request) }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun resendCode(
        request: TransferResendCodeRequestNM
    ): Single<TransferBonusesResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.resendCode(it.sessionId, it.contactId, request) }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * market is forwarded unchanged, and there is no guest check.
     */
    override fun fetchGames(market: String): Single<List<GameResponseNM>> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getGames(it.sessionId, it.contactId, market) }
    }

    override fun getPopup(): Single<MiddlewarePopupResponseNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap { api.getPopup(it.sessionId, it.contactId) }
    }

    override fun fetchProfileStatus(): Single<MiddlewareProfileStatusInfoNM> {
        return sessionPersistence.authState.firstOrError()
            .flatMap {
                // A guest gets a default-constructed status object without a call.
                if (it is GuestState) {
                    Single.just(MiddlewareProfileStatusInfoNM())
                } else {
                    api.getProfileStatusInfo(it.sessionId, it.contactId)
                }
            }
    }

    // Runs the request only for an authorized user; otherwise resets the session to guest and fails.
    internal fun authorized(mapper: (AuthorizedState, MiddlewareApi) -> Completable): Completable {
        // The mapper receives the injected api as its second argument, so lambdas may use either
        // that argument or the field. Subscription moves to the IO scheduler, so every method
        // routed through here subscribes on IO whatever its caller does.
        return sessionPersistence.authState.firstOrError()
            .flatMapCompletable { authState ->
                if (authState is AuthorizedState) {
                    return@flatMapCompletable mapper(authState, api)
                } else {
                    // The reset runs inside the flatMap lambda. It happens once for each
                    // subscription that sees a non-authorized state, before the error is emitted.
                    // A non-guest, non-authorized state is also replaced by a fresh GuestState.
                    sessionPersistence.updateAuthState(GuestState())
                    return@flatMapCompletable Completable.error(IllegalStateException("Only authorized user can do this"))
                }
            }
            .subscribeOn(schedulers.ioScheduler)
    }

    companion object {
        /**
         * Turns a string into a request body with the given media type, plain text by default.
         * toMediaTypeOrNull yields null for a malformed type, which gives a body without a content
         * type.
         */
        private fun textToRequestBody(text: String, mediaType: String = "text/plain"): RequestBody {
            return text.toRequestBody(mediaType.toMediaTypeOrNull())
        }
    }
}
