package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable

interface WalletModel {

    fun refreshOperationsAndUserBalance()
    /**
     * The streams are typed Observable<*>, so subscribers must cast the emitted items themselves.
     */
    fun observeOperations(): Observable<*>
    fun resetSelectedOperation()
    fun filter(query: String)
    fun applyFilter(filter: String)
    /**
     * The four strings are positional and share one type. Swapped arguments still compile.
     */
    fun sendRequest(flag: Boolean, first: String, second: String, third: String, fourth: String)
    fun retryOperations()
    fun requestOperationsPage(page: Int?)
    fun toggleFiltersState(key: String, enable: Boolean)
    fun observeLoadingState(): Observable<*>
    fun requestUserInfo()
    fun observeErrors(): Observable<*>
    fun setCashbackVisibility(visible: Boolean, forceUpdate: Boolean)
    fun observeFiltersState(): Observable<*>
    fun observeOperationState(): Observable<*>

    //OTP
    fun getRemainingOtpCodes(): Observable<*>
    /**
     * Triggers a load. Results arrive through getRemainingOtpCodes and observeOtpState.
     */
    fun requestRemainingOtpCodes()

    fun observeOtpState(): Observable<*>
    fun resetFilters()
    fun observeTransferStatus(): Observable<*>
    fun nextPageRequest()
    fun logout()
    fun observeUserState(): Observable<*>
    fun requestCashbackInfo()
    fun reset()
    fun observeOperationsSinglePage(): Observable<*>
    fun observeCashbackInfo(): Observable<*>
    fun observeRemainingRequest(): Observable<*>
    fun observeCashbackVisible(): Observable<*>
}
