package ru.ralvodex.friendsclub.domain.wallet

import android.os.Build
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppHashGenerator
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository
import ru.ralvodex.friendsclub.repository.datamappers.kdPay.Param
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toFaqButton
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toFaqTextField
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toWalletAccountResult
import ru.ralvodex.friendsclub.repository.wallet.WalletRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import timber.log.Timber

/**
 * Turns scheduled requests into wallet SDK calls in act and folds each action into State in
 * reduce. Every observe method reads one field of that state from responses.
 */
class WalletModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val walletRepository: WalletRepository,
    val biometricRepository: BiometricRepository,
    val deviceInfo: DeviceInfo,
    val appHashGenerator: AppHashGenerator,
    val referrerPersistence: InstallReferrerPersistence,
    val messagingTokenPersistence: MessagingTokenPersistence
) : ReactiveModel<State, Request, Action>(State(), schedulers), WalletModel {

    private val repository: WalletRepositoryImpl
        get() = walletRepository as WalletRepositoryImpl

    private val ioScheduler = schedulers.ioScheduler

    private val mainThreadScheduler = schedulers.mainThreadScheduler

    /**
     * Each field stream drops states where its field is null and repeats of the last value, so
     * subscribers see only real changes.
     */
    private fun <T : Any> field(selector: (State) -> T?): Observable<T> = responses
        .filter { selector(it) != null }
        .map { selector(it)!! }
        .distinctUntilChanged()

    /**
     * Reloads the wallet account, passing the saved install referrer on.
     */
    override fun refreshOperations() {
        scheduleRequest(Request.GetWallet(cached = false, checkReferrer = true))
    }

    /**
     * Emits the wallet account state.
     */
    override fun observeCashbackScenario(): Observable<*> = field { it.wallet }

    override fun resetSelectedOperation() {
        // Clears the failed login and confirm states.
        scheduleRequest(Request.StartResetErrors)
    }

    override fun setDateFilter(code: String) {
        // Confirms the login with the SMS code given.
        scheduleRequest(Request.Confirm(code))
    }

    override fun filterByPartner(fullCardNumber: String) {
        // Builds the payment QR string for the card number given.
        scheduleRequest(Request.GetQrCode(fullCardNumber))
    }

    override fun applyFilters(singlePage: Boolean, phone: String, partnerId: String?, type: String?, status: String?) {
        // Logs in to the wallet: phone, base phone, user name and loyalty id, in that order.
        scheduleRequest(
            Request.Login(
                phone = phone,
                basePhone = partnerId,
                name = type,
                debug = singlePage,
                loyaltyId = status
            )
        )
    }

    override fun retryOperations() {
        // Checks whether the wallet session is still authorized.
        scheduleRequest(Request.CheckAuthorized)
    }

    override fun loadPage(page: Int?) {
        // Loads the FAQ with the item of this id expanded.
        scheduleRequest(Request.GetFaq(page))
    }

    override fun selectOperationStatus(source: String, loadNewData: Boolean) {
        // Loads the cached user preview for the source given, then a fresh one when loadNewData
        // is true.
        scheduleRequest(Request.GetUserPreviewFromCache(withUpdate = loadNewData, source = source))
    }

    /**
     * Emits the login state.
     */
    override fun observeCashbackSource(): Observable<*> = field { it.authState }

    override fun cancelPendingRequests() {
        // Reads the saved wallet phone.
        scheduleRequest(Request.FetchPhoneNumber)
    }

    /**
     * Emits once the errors were reset.
     */
    override fun observeErrors(): Observable<*> = field { it.resetErrorsState }

    override fun setCashbackVisibility(visible: Boolean, isNoticeShown: Boolean) {
        // Loads the wallet account: from the cache when visible is true, with the install
        // referrer when isNoticeShown is true.
        scheduleRequest(Request.GetWallet(cached = visible, checkReferrer = isNoticeShown))
    }

    /**
     * Emits the saved wallet phone.
     */
    override fun observeFilters(): Observable<*> = field { it.phone }

    /**
     * Emits the QR code state.
     */
    override fun observeOperationState(): Observable<*> = field { it.qr }

    override fun getRemainingOtpCodes(): Observable<*> = field { it.remainingOtpCodes }

    override fun refreshRemainingOtpCodes() {
        scheduleRequest(Request.GetRemainingOtpCodes)
    }

    override fun observeOtpState(): Observable<*> = field { it.haveOtpCode }

    override fun clearFilters() {
        // Checks whether a stored OTP code is left.
        scheduleRequest(Request.UpdateHaveOtpCode)
    }

    /**
     * Emits the SMS code confirmation state.
     */
    override fun observeTransferStatus(): Observable<*> = field { it.confirmState }

    override fun loadNextPage() {
        // Tops the OTP codes up when the SDK says they run out.
        scheduleRequest(Request.GetOtpCodesIfRequired)
    }

    /**
     * Logs out of the wallet SDK, then clears the state. A failed logout still clears it.
     */
    override fun logout() {
        repository.wallet.logout()
            .subscribeOn(ioScheduler)
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .observeOn(mainThreadScheduler)
            .subscribe { scheduleRequest(Request.Reset) }
    }

    /**
     * Emits whether the wallet session is authorized.
     */
    override fun observeStatus(): Observable<*> = field { it.authorizedState }

    override fun updateCashback() {
        // Loads the banner for the QR screen.
        scheduleRequest(Request.GetBanner())
    }

    override fun reset() {
        scheduleRequest(Request.Reset)
    }

    /**
     * Emits the FAQ state.
     */
    override fun observeOperationsSinglePage(): Observable<*> = field { it.faqState }

    /**
     * Emits the banner state.
     */
    override fun observeCashbackInfoState(): Observable<*> = field { it.bannerState }

    /**
     * Emits the saved install referrer.
     */
    override fun observeRemainingPages(): Observable<*> = field { it.referrerId }

    override fun observeTotalElements(): Observable<*> = field { it.timerState }

    /**
     * Emits the wallet account state.
     */
    override fun walletAccountState(): Observable<LceState<WalletAccountResult>> = field { it.wallet }

    /**
     * Emits whether the wallet session is authorized.
     */
    override fun walletState(): Observable<LceState<Boolean>> = field { it.authorizedState }

    /**
     * Emits the login state.
     */
    override fun authState(): Observable<LceState<Unit>> = field { it.authState }

    /**
     * Emits the SMS code confirmation state.
     */
    override fun confirmState(): Observable<LceStateGeneric<WalletAccountResult, ErrorMessageDomain>> =
        field { it.confirmState }

    /**
     * Emits every new wallet state.
     */
    override fun walletEvents(): Observable<State> = responses

    /**
     * Emits how many wallet snacks the loaded account has unread.
     */
    override fun unreadWalletNotifications(): Observable<Int> = walletAccountState()
        .filter { it.isContent }
        .map { it.requireContent().unreadSnackId?.size ?: 0 }

    /**
     * Emits each loaded wallet account.
     */
    override fun walletAccount(): Observable<WalletAccountResult> = walletAccountState()
        .filter { it.isContent }
        .map { it.requireContent() }

    override fun refreshSubject(forceUpdate: Boolean, initial: Boolean) {
        // Reloads the wallet account: from the cache unless forced, with the install referrer on
        // the first load.
        scheduleRequest(Request.GetWallet(cached = !forceUpdate, checkReferrer = initial))
    }

    override fun onCardOfflineClick() {
        // Offline, the card is shown from the cached wallet account.
        scheduleRequest(Request.GetWallet(cached = true, checkReferrer = false))
    }

    /**
     * The loyalty id sent with the user preview is the saved card number; without a card none is
     * sent.
     */
    private fun loyaltyId(): String? =
        (repository.cardPersistence as CardPersistenceImpl).loadCard()
            .takeIf { !it.isEmpty() }
            ?.fullNumber

    private fun pushToken(): Single<String> =
        (messagingTokenPersistence as TokenPersistenceImpl).getToken()

    private fun loadUserPreview(cached: Boolean, source: String): Single<WalletAccountResult> =
        repository.wallet.getUserPreview(cached, null, loyaltyId(), source)
            .map { it.toWalletAccountResult() }
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)

    /**
     * Platform and store are fixed strings. Manufacturer and model come from Build. A failing hash
     * generator does not stop device info creation; the hash field is null instead.
     */
    private fun createDeviceInfo(token: String): com.galnedex.wallet.domain.DeviceInfo {
        val smsHash = try {
            appHashGenerator.generateAppHash()
        } catch (e: Exception) {
            null
        }
        return com.galnedex.wallet.domain.DeviceInfo(
            deviceInfo.getAndroidId(),
            "android",
            Build.MANUFACTURER,
            "google_play",
            Build.MODEL,
            token,
            smsHash
        )
    }

    /**
     * Output keeps the input order. Items that cannot be mapped are skipped, and only the item
     * with the selected id is expanded.
     */
    private fun List<com.galnedex.wallet.domain.FaqItem>.toFaq(selectedId: Int?): List<Faq> =
        mapNotNull { item ->
            try {
                Faq(
                    item.id!!,
                    item.id == selectedId,
                    item.toFaqTextField(Param.HEADER),
                    item.toFaqTextField(Param.DESCRIPTION),
                    item.toFaqButton()
                )
            } catch (e: Exception) {
                null
            }
        }

    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        // The cached preview comes first; with withUpdate a fresh one follows.
        is Request.GetUserPreviewFromCache -> {
            val cached = loadUserPreview(true, request.source).toObservable()
            val preview = if (request.withUpdate) {
                cached.concatWith(loadUserPreview(false, request.source).toObservable())
            } else {
                cached
            }
            preview
                .map<Action> { Action.WalletUpdated(LceStateGeneric.content(it)) }
                .onErrorReturn { Action.WalletUpdated(LceStateGeneric.error(it)) }
                .startWith(Action.WalletUpdated(LceStateGeneric.loading(state.wallet?.content)))
        }
        is Request.GetUserPreview ->
            loadUserPreview(request.cached, request.source)
                .singleToLceState { Action.WalletUpdated(it) }
        is Request.GetQrCode ->
            repository.wallet.generateQRString(request.fullCardNumber)
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.QrCodeUpdated(it) }
        is Request.Login -> {
            if (request.debug) Timber.d("wallet login for ${request.phone}")
            pushToken()
                .map { createDeviceInfo(it) }
                .flatMap {
                    repository.wallet.login(
                        request.phone,
                        request.basePhone,
                        request.name,
                        it,
                        request.loyaltyId
                    )
                }
                .doOnSuccess {
                    ((repository.walletPhonePersistence as WalletPhonePersistenceImpl).preferences as AndroidAppPreferencesImpl)
                        .putString("wallet_phone", request.phone)
                }
                .ignoreElement()
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .completableToLceState<Action> { Action.UpdateAuthState(it) }
                .concatWith(Observable.just(Action.PhoneNumberUpdated(request.phone)))
        }
        Request.FetchPhoneNumber -> {
            val preferences = (repository.walletPhonePersistence as WalletPhonePersistenceImpl).preferences as AndroidAppPreferencesImpl
            // Returns an empty phone when the "wallet_phone" key is absent.
            Observable.just(Action.PhoneNumberUpdated(preferences.getString("wallet_phone") ?: ""))
        }
        is Request.GetFaq ->
            repository.wallet.getFaq()
                .map { it.toFaq(request.idExpandedItem) }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.UpdateFaq(it) }
        Request.GetReferrerId -> {
            val referrerId = (referrerPersistence as InstallReferrerPersistenceImpl).installReferrer
            if (referrerId != null) Observable.just(Action.UpdateReferrerId(referrerId)) else Observable.just(Action.DoNothing)
        }
        // With checkReferrer the saved install referrer is sent and cleared once the account has
        // been loaded.
        is Request.GetWallet -> {
            val referrer = referrerPersistence as InstallReferrerPersistenceImpl
            val referrerId = if (request.checkReferrer) referrer.installReferrer else null
            repository.wallet.getAccount(request.cached, referrerId)
                .map { it.toWalletAccountResult() }
                .doOnSuccess { if (referrerId != null) referrer.clearReferrer() }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .toObservable()
                .map<Action> { Action.WalletUpdated(LceStateGeneric.content(it)) }
                .onErrorReturn { Action.WalletUpdated(LceStateGeneric.error(it, state.wallet?.content)) }
                .startWith(Action.WalletUpdated(LceStateGeneric.loading(state.wallet?.content)))
        }
        // The error reaches the state as a domain error message.
        is Request.Confirm -> {
            val referrer = referrerPersistence as InstallReferrerPersistenceImpl
            pushToken()
                .flatMap { repository.wallet.confirmCode(request.code, it, referrer.installReferrer) }
                .map { it.toWalletAccountResult() }
                .doOnSuccess { referrer.clearReferrer() }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .toObservable()
                .flatMap<Action> {
                    Observable.just(
                        Action.UpdateConfirmState(LceStateGeneric.content(it)),
                        Action.WalletUpdated(LceStateGeneric.content(it))
                    )
                }
                .onErrorReturn { Action.UpdateConfirmState(LceStateGeneric.error(it.toErrorMessageDomain(), null)) }
                .startWith(Action.UpdateConfirmState(LceStateGeneric.loading()))
        }
        Request.GetOtpCodesIfRequired ->
            repository.wallet.requestOtpCodesIfRequired()
                .andThen(repository.wallet.getRemainingOtpCodes())
                .map { it ?: 0 }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.GetRemainingOtpCodes(it) }
        Request.GetRemainingOtpCodes ->
            repository.wallet.getRemainingOtpCodes()
                .map { it ?: 0 }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.GetRemainingOtpCodes(it) }
        Request.CheckAuthorized ->
            repository.wallet.isAuthorized()
                .map { it ?: false }
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.AuthorizedState(it) }
        Request.UpdateHaveOtpCode ->
            repository.wallet.haveOtpCode()
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .singleToLceState { Action.UpdateHaveOtpCode(it) }
        is Request.GetBanner ->
            loadUserPreview(true, request.source)
                .toObservable()
                .map<Action> { Action.UpdateBanner(LceStateGeneric.content(it.banner)) }
                .onErrorReturn { Action.UpdateBanner(LceStateGeneric.error(it)) }
                .startWith(Action.UpdateBanner(LceStateGeneric.loading()))
        Request.StartResetErrors -> Observable.just(Action.UpdateResetErrors)
        Request.Reset -> Observable.just(Action.Reset)
    }

    override fun reduce(previousState: State, action: Action): State = when (action) {
        // Returns the same state instance.
        Action.DoNothing -> previousState
        is Action.WalletUpdated -> previousState.copy(wallet = action.state)
        is Action.AuthorizedState -> previousState.copy(authorizedState = action.state)
        is Action.UpdateReferrerId -> previousState.copy(referrerId = action.referrerId)
        is Action.QrCodeUpdated -> previousState.copy(qr = action.state)
        is Action.UpdateFaq -> previousState.copy(faqState = action.faqState)
        is Action.UpdateBanner -> previousState.copy(bannerState = action.banner)
        is Action.UpdateConfirmState -> previousState.copy(confirmState = action.state)
        is Action.PhoneNumberUpdated -> previousState.copy(phone = action.phone)
        // Failed login and confirm states are dropped; the others stay.
        Action.UpdateResetErrors -> previousState.copy(
            authState = previousState.authState?.takeIf { !it.isError },
            confirmState = previousState.confirmState?.takeIf { !it.isError },
            resetErrorsState = Unit
        )
        Action.Reset -> State()
        is Action.UpdateAuthState -> previousState.copy(authState = action.state)
        is Action.GetRemainingOtpCodes -> previousState.copy(remainingOtpCodes = action.remainingOtpCodes)
        is Action.UpdateHaveOtpCode -> previousState.copy(haveOtpCode = action.haveOtpCode)
    }
}
