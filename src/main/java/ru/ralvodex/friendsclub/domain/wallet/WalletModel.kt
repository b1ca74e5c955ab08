/*
 * Declares the wallet domain contract. Unit-returning commands (refresh, retry, filter, paging,
 * reset, logout) are paired with Observable streams that expose the resulting state. The members
 * fall into three groups: operation history and OTP, the card tab, and the wallet tab. Many
 * streams are typed Observable<*>, so consumers must cast what they receive. The card-tab and
 * wallet-tab members return concretely typed LceState or value streams.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

interface WalletModel {

    fun refreshOperations()
    /**
     * Star-projected, so the element type is not fixed by this interface.
     */
    fun observeOperationState(): Observable<*>
    fun retryOperations()
    fun filterByPartner(fullCardNumber: String)
    fun setDateFilter(code: String)
    /**
     * Partner, type and status are nullable while phone is required. The singlePage flag is passed
     * alongside the filters.
     */
    fun applyFilters(singlePage: Boolean, phone: String, partnerId: String?, type: String?, status: String?)
    fun clearFilters()
    fun loadPage(page: Int?)
    fun selectOperationStatus(source: String, loadNewData: Boolean)
    fun observeOperationsSinglePage(): Observable<*>
    fun loadNextPage()
    fun observeCashbackInfoState(): Observable<*>
    fun setCashbackVisibility(visible: Boolean, isNoticeShown: Boolean)
    fun observeRemainingPages(): Observable<*>
    fun observeCashbackScenario(): Observable<*>

    //OTP
    fun getRemainingOtpCodes(): Observable<*>
    fun observeFilters(): Observable<*>
    fun cancelPendingRequests()
    fun resetSelectedOperation()
    fun logout()
    fun observeTotalElements(): Observable<*>
    fun updateCashback()
    fun reset()
    fun observeCashbackSource(): Observable<*>
    fun observeOtpState(): Observable<*>
    fun observeErrors(): Observable<*>
    fun observeTransferStatus(): Observable<*>
    fun refreshRemainingOtpCodes()
    fun observeStatus(): Observable<*>

    // Card tab
    fun walletAccountState(): Observable<LceState<WalletAccountResult>>
    fun walletState(): Observable<LceState<Boolean>>
    fun authState(): Observable<LceState<Unit>>
    /**
     * Unlike the other LCE streams here, the error type is ErrorMessageDomain rather than a plain
     * failure.
     */
    fun confirmState(): Observable<LceStateGeneric<WalletAccountResult, ErrorMessageDomain>>
    /**
     * State is resolved from this package, as it is not imported.
     */
    fun walletEvents(): Observable<State>
    fun unreadWalletNotifications(): Observable<Int>
    fun onCardOfflineClick()

    // Wallet tab
    fun walletAccount(): Observable<WalletAccountResult>
    /**
     * Both flags are supplied by the caller on every call; neither has a default.
     */
    fun refreshSubject(forceUpdate: Boolean, initial: Boolean)
}
