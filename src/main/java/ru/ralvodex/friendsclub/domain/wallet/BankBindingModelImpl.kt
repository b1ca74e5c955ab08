/*
 * Keeps the wallet's bank-linking state in a reactive model. Each public command wraps its
 * arguments in a BankBindingRequest and passes it to scheduleRequest, inherited from
 * ReactiveModel. act turns each request into an Observable of BankBindingAction by calling the
 * wallet SDK, the repository or stored preferences. reduce copies each action into one field of
 * BankBindingState. The exposed streams each read one field back out of responses, skipping nulls
 * and repeated values. A save-then-fetch pair stores an in-progress bank binding in preferences
 * and reads it back.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.WalletBankAccountPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toDomain
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBank
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toSdkBankLinkType
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepository
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * The initial state has all eight fields null, so no exposed stream emits until a request has
 * produced an action for its field.
 */
class BankBindingModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val bankBindingRepository: BankBindingRepository
) : ReactiveModel<BankBindingState, BankBindingRequest, BankBindingAction>(
    BankBindingState(null, null, null, null, null, null, null, null),
    schedulers
), BankBindingModel {

    /**
     * Emits banksState, which only FetchBanks fills with the mapped bank list. The chain is built
     * once, at construction.
     */
    override val errors: Observable<LceStateGeneric<*, *>> =
        responses.filter { it.banksState != null }
            .map { it.banksState!! }
            .distinctUntilChanged()

    /**
     * Emits addBankState, the progress and result of AddNewBank.
     */
    override val loading: Observable<LceStateGeneric<*, *>> =
        responses.filter { it.addBankState != null }
            .map { it.addBankState!! }
            .distinctUntilChanged()

    /**
     * Emits bankLinkageState, filled only by GetBankLinkageStatus requests from linkBank.
     */
    override val banks: Observable<LceStateGeneric<*, *>> =
        responses.filter { it.bankLinkageState != null }
            .map { it.bankLinkageState!! }
            .distinctUntilChanged()

    /**
     * Emits the phone string from FetchPhoneNumber. An unset preference still yields a non-null
     * empty string, so it passes the filter.
     */
    override val banksPhone: Observable<String> =
        responses.filter { it.phone != null }
            .map { it.phone!! }
            .distinctUntilChanged()

    /**
     * Emits setDefaultBankState, which holds the bank list returned after setDefaultBank.
     */
    override val bindingBank: Observable<LceStateGeneric<*, *>> =
        responses.filter { it.setDefaultBankState != null }
            .map { it.setDefaultBankState!! }
            .distinctUntilChanged()

    /**
     * Emits deleteAccountBankState, whose content is the id of the removed bank.
     */
    override val bankUpdates: Observable<LceStateGeneric<*, *>> =
        responses.filter { it.deleteAccountBankState != null }
            .map { it.deleteAccountBankState!! }
            .distinctUntilChanged()

    /**
     * Because this is a getter, every access builds a new filtered chain on responses rather than
     * reusing one built at construction.
     */
    override val bindingErrors: Observable<BindingBank>
        get() = responses.filter { it.bindingBankState != null }
            .map { it.bindingBankState!! }
            .distinctUntilChanged()

    /**
     * Like bindingErrors, each call builds a fresh chain, here over the funding field.
     */
    override fun getFundingInfo(): Observable<LceStateGeneric<*, *>> =
        responses.filter { it.funding != null }
            .map { it.funding!! }
            .distinctUntilChanged()

    override fun attachBank(bankId: Int, bankLinkType: BankLinkType, fundingSum: String?) {
        // The request is only queued; the result arrives later through the loading stream.
        scheduleRequest(BankBindingRequest.AddNewBank(bankId, bankLinkType, fundingSum))
    }

    override fun setBankBinding(bankId: Int, bankLinkType: BankLinkType) {
        scheduleRequest(BankBindingRequest.SetDefaultBank(bankId, bankLinkType))
    }

    override fun saveBindingBank(
        bankId: Int,
        name: String,
        isShow: Boolean,
        linkId: Int?,
        expirationTime: Long?
    ) {
            // This does not emit anything useful: act writes the values to preferences and returns
            // DoNothing, so fetchBindingBank must be called to read them back.
            scheduleRequest(BankBindingRequest.SaveBindingBank(
                bankId,
                name,
                isShow,
                linkId,
                expirationTime
            ))
    }

    override fun fetchBindingBank() {
        scheduleRequest(BankBindingRequest.FetchBindingBank)
    }

    override fun linkBank(bankId: Int) {
        // The bankId argument becomes the request's bankLinkId, which act passes to
        // getBankLinkageStatus.
        scheduleRequest(BankBindingRequest.GetBankLinkageStatus(bankId))
    }

    override fun removeBank(bankId: Int, bankLinkType: BankLinkType) {
        scheduleRequest(BankBindingRequest.DeleteBank(bankId, bankLinkType))
    }

    override fun fetchPhone() {
        scheduleRequest(BankBindingRequest.FetchPhoneNumber)
    }

    override fun fetchFunding() {
        scheduleRequest(BankBindingRequest.GetFunding)
    }

    override fun setBankType(type: BankLinkType?) {
        // A null type is passed on as a null SDK link type through the safe call in act.
        scheduleRequest(BankBindingRequest.FetchBanks(type))
    }


    /**
     * Every branch casts the injected repository to BankBindingRepositoryImpl to reach its SDK,
     * schedulers or persistence objects. A different BankBindingRepository implementation fails
     * with ClassCastException here.
     */
    override fun act(
        request: BankBindingRequest,
        state: BankBindingState
    ): Observable<BankBindingAction> = when (request) {
        is BankBindingRequest.AddNewBank -> {
            // The schedulers must also be DefaultAppSchedulers for the ioScheduler lookup below.
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            val single = impl.walletSdk
                .addNewBank(request.bankId, request.fundingSum, request.bankLinkType.toSdkBankLinkType())
                .map { it.toDomain() }
                .subscribeOn((impl.schedulers as DefaultAppSchedulers).ioScheduler)
            // All three callbacks produce AddBankState. The second builds a content state from the
            // mapped domain result, so every outcome ends up in addBankState.
            single.singleToLceWithCallbacks(
                { BankBindingAction.AddBankState(it) },
                { BankBindingAction.AddBankState(LceStateGeneric.content(it)) },
                { BankBindingAction.AddBankState(it) }
            )
        }
        is BankBindingRequest.SetDefaultBank -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            val single = impl.walletSdk
                .setDefaultBank(request.bankId, request.bankLinkType.toSdkBankLinkType())
                .map { banks -> banks.map { it.toBank() } }
                .subscribeOn((impl.schedulers as DefaultAppSchedulers).ioScheduler)
            // The SDK returns the updated bank list, which is mapped to Bank and wrapped as LCE
            // states in setDefaultBankState.
            single.singleToLceState { BankBindingAction.SetDefaultBankState(it) }
        }
        is BankBindingRequest.DeleteBank -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            // bankId is captured so the lambda below can put it in place of the completable's
            // empty content.
            val bankId = request.bankId
            val completable = impl.walletSdk
                .deleteBank(bankId, request.bankLinkType.toSdkBankLinkType())
                .subscribeOn((impl.schedulers as DefaultAppSchedulers).ioScheduler)
            completable.completableToLceState { BankBindingAction.DeleteAccountBank(it.mapContent { bankId }) }
        }
        is BankBindingRequest.SaveBindingBank -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            // Two casts reach the concrete preferences object behind the bank-account persistence.
            val preferences = (impl.walletBankAccountPersistence as WalletBankAccountPersistenceImpl)
                .preferences as AndroidAppPreferencesImpl
            // putInt and putLong take the value first and the key second, while putString and
            // putBoolean take the key first. Keep that order when editing.
            preferences.putInt(request.id, "binding_in_progress_bank_id")
            preferences.putString("binding_in_progress_bank_name", request.name)
            preferences.putBoolean("binding_in_progress_bank_is_show", request.isShow)
            // A null linkId or expirationTime is stored as the sentinel -1 or -1L.
            // FetchBindingBank turns the sentinel back into null. A real linkId of -1 would
            // therefore also read back as null.
            preferences.putInt(request.linkId ?: -1, "binding_in_progress_bank_link_id")
            preferences.putLong(request.expirationTime ?: -1L, "binding_in_progress_bank_expiration_time")
            // The writes run while act builds the observable, before any subscription; DoNothing
            // leaves the state unchanged.
            Observable.just<BankBindingAction>(BankBindingAction.DoNothing)
        }
        BankBindingRequest.FetchPhoneNumber -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            val preferences = (impl.phonePersistence as WalletPhonePersistenceImpl)
                .preferences as AndroidAppPreferencesImpl
            Observable.just<BankBindingAction>(
                BankBindingAction.PhoneNumberUpdated(preferences.getStringOrDefault("wallet_phone", ""))
            )
        }
        is BankBindingRequest.FetchBanks -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            val schedulers = impl.schedulers as DefaultAppSchedulers
            val single = impl.walletSdk
                .getBanks(request.bankLinkType?.toSdkBankLinkType())
                .observeOn(schedulers.computationScheduler)
                .map { banks -> banks.map { it.toBank() } }
                .subscribeOn(schedulers.ioScheduler)
            single.singleToLceState { BankBindingAction.BanksUpdated(it) }
        }
        BankBindingRequest.FetchBindingBank -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            val preferences = (impl.walletBankAccountPersistence as WalletBankAccountPersistenceImpl)
                .preferences as AndroidAppPreferencesImpl
            // When nothing is saved, this yields bankId -1, an empty name and isShow false.
            val bankId = preferences.getIntSafe(-1, "binding_in_progress_bank_id")
            val name = preferences.getStringOrDefault("binding_in_progress_bank_name", "")
            val isShow = preferences.getBooleanOrNull("binding_in_progress_bank_is_show") ?: false
            // a value stored with another type is overwritten with -1
            var linkId = -1
            // SharedPreferences.getInt throws ClassCastException when the key holds another type.
            // In that case linkId stays -1 and becomes null below.
            try {
                linkId = preferences.getPreferences().getInt("binding_in_progress_bank_link_id", -1)
            } catch (e: ClassCastException) {
                // apply writes asynchronously, so the reset may not be on disk when this request's
                // result is emitted.
                val editor = preferences.getPreferences().edit()
                editor.putInt("binding_in_progress_bank_link_id", -1)
                editor.apply()
            }
            // This follows the same rule as linkId: a mistyped value yields -1L, which maps to a
            // null expirationTime.
            val expirationTime = try {
                preferences.getPreferences().getLong("binding_in_progress_bank_expiration_time", -1L)
            } catch (e: ClassCastException) {
                val editor = preferences.getPreferences().edit()
                editor.putLong("binding_in_progress_bank_expiration_time", -1L)
                editor.apply()
                -1L
            }
            // For example, a stored linkId of 7 and an expirationTime of -1L produce
            // BindingBank(…, 7, null). The value is emitted once, with no loading state.
            Single.just(
                BindingBank(
                    bankId,
                    name,
                    isShow,
                    if (linkId == -1) null else linkId,
                    if (expirationTime != -1L) expirationTime else null
                )
            )
                .map<BankBindingAction> { BankBindingAction.UpdateBindingBank(it) }
                .toObservable()
        }
        BankBindingRequest.GetFunding -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            // No scheduler is applied here, so threading depends on the repository's
            // getFundingInfo.
            impl.getFundingInfo().singleToLceState { BankBindingAction.UpdateFunding(it) }
        }
        is BankBindingRequest.GetBankLinkageStatus -> {
            val impl = bankBindingRepository as BankBindingRepositoryImpl
            impl.getBankLinkageStatus(request.bankLinkId).singleToLceState { BankBindingAction.GetBankLinkageStatus(it) }
        }
    }

    /**
     * Each action replaces exactly one field through copy and leaves the others untouched.
     * DoNothing returns the previous state itself, so distinctUntilChanged keeps every stream
     * silent for it.
     */
    override fun reduce(
        previousState: BankBindingState,
        action: BankBindingAction
    ): BankBindingState = when (action) {
        is BankBindingAction.AddBankState -> previousState.copy(addBankState = action.state)
        is BankBindingAction.BanksUpdated -> previousState.copy(banksState = action.state)
        is BankBindingAction.SetDefaultBankState -> previousState.copy(setDefaultBankState = action.state)
        is BankBindingAction.DeleteAccountBank -> previousState.copy(deleteAccountBankState = action.state)
        is BankBindingAction.UpdateBindingBank -> previousState.copy(bindingBankState = action.bank)
        is BankBindingAction.PhoneNumberUpdated -> previousState.copy(phone = action.phone)
        is BankBindingAction.DoNothing -> previousState
        is BankBindingAction.UpdateFunding -> previousState.copy(funding = action.state)
        is BankBindingAction.GetBankLinkageStatus -> previousState.copy(bankLinkageState = action.state)
    }
}
