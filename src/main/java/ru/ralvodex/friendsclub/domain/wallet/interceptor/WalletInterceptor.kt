/*
 * Implements WalletModel by forwarding each call to the "wallet" model, which is the same instance
 * also passed to BaseInterceptor. Filter, paging, OTP refresh, cashback, logout and reset commands
 * are handed over unchanged. Fourteen of the twenty members that return a value pass it through
 * observeOnAppSchedulers. The other six return the delegate's value untouched and are marked where
 * they occur, so a subscriber to those gets no observeOnAppSchedulers step from this class.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import javax.inject.Inject
import javax.inject.Named

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

class WalletInterceptor @Inject constructor(
  appSchedulers: AppSchedulers,
  deeplinksModel: DeeplinksModel,
  router: Router<Route, RouteContext>,
  @Named("wallet") walletModel: WalletModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), WalletModel {

  /**
   * This is the same object BaseInterceptor receives as its wallet model, so calls made here and
   * any made by the base class reach one object.
   */
  @JvmField
  val walletDelegate: WalletModel = walletModel

  override fun refreshOperations() {
    walletDelegate.refreshOperations()
  }

  override fun observeOperationState() = walletDelegate.observeOperationState()
    .observeOnAppSchedulers()

  override fun retryOperations() {
    walletDelegate.retryOperations()
  }

  override fun filterByPartner(fullCardNumber: String) {
    walletDelegate.filterByPartner(fullCardNumber)
  }

  override fun setDateFilter(code: String) {
    walletDelegate.setDateFilter(code)
  }

  /**
   * All five filter values are forwarded as given. phone is non-null while partnerId, type and
   * status may be null, and no defaulting happens here.
   */
  override fun applyFilters(singlePage: Boolean, phone: String, partnerId: String?, type: String?, status: String?) {
    walletDelegate.applyFilters(singlePage, phone, partnerId, type, status)
  }

  override fun clearFilters() {
    walletDelegate.clearFilters()
  }

  /**
   * A null page is passed through to the delegate rather than replaced with a number here.
   */
  override fun loadPage(page: Int?) {
    walletDelegate.loadPage(page)
  }

  override fun selectOperationStatus(source: String, loadNewData: Boolean) {
    walletDelegate.selectOperationStatus(source, loadNewData)
  }

  override fun observeOperationsSinglePage() = walletDelegate.observeOperationsSinglePage()
    .observeOnAppSchedulers()

  override fun loadNextPage() {
    walletDelegate.loadNextPage()
  }

  /**
   * Returned as the delegate gives it, without observeOnAppSchedulers.
   */
  override fun observeCashbackInfoState() = walletDelegate.observeCashbackInfoState()

  override fun setCashbackVisibility(visible: Boolean, isNoticeShown: Boolean) {
    walletDelegate.setCashbackVisibility(visible, isNoticeShown)
  }

  /**
   * Also unwrapped, like observeCashbackInfoState.
   */
  override fun observeRemainingPages() = walletDelegate.observeRemainingPages()

  override fun observeCashbackScenario() = walletDelegate.observeCashbackScenario()
    .observeOnAppSchedulers()

  /**
   * Unwrapped as well; the delegate's result is returned directly.
   */
  override fun getRemainingOtpCodes() = walletDelegate.getRemainingOtpCodes()

  /**
   * Not passed through observeOnAppSchedulers.
   */
  override fun observeFilters() = walletDelegate.observeFilters()

  override fun cancelPendingRequests() {
    walletDelegate.cancelPendingRequests()
  }

  override fun resetSelectedOperation() {
    walletDelegate.resetSelectedOperation()
  }

  override fun logout() {
    walletDelegate.logout()
  }

  override fun observeTotalElements() = walletDelegate.observeTotalElements()
    .observeOnAppSchedulers()

  override fun updateCashback() {
    walletDelegate.updateCashback()
  }

  override fun reset() {
    walletDelegate.reset()
  }

  override fun observeCashbackSource() = walletDelegate.observeCashbackSource()
    .observeOnAppSchedulers()

  /**
   * Returned without observeOnAppSchedulers, unlike the neighbouring observeErrors.
   */
  override fun observeOtpState() = walletDelegate.observeOtpState()

  override fun observeErrors() = walletDelegate.observeErrors()
    .observeOnAppSchedulers()

  override fun observeTransferStatus() = walletDelegate.observeTransferStatus()
    .observeOnAppSchedulers()

  override fun refreshRemainingOtpCodes() {
    walletDelegate.refreshRemainingOtpCodes()
  }

  /**
   * Returned unwrapped, unlike observeStatus in WalletHistoryInterceptor, which is wrapped.
   */
  override fun observeStatus() = walletDelegate.observeStatus()

  override fun walletAccountState() = walletDelegate.walletAccountState()
    .observeOnAppSchedulers()

  override fun walletState() = walletDelegate.walletState()
    .observeOnAppSchedulers()

  override fun authState() = walletDelegate.authState()
    .observeOnAppSchedulers()

  override fun confirmState() = walletDelegate.confirmState()
    .observeOnAppSchedulers()

  override fun walletEvents() = walletDelegate.walletEvents()
    .observeOnAppSchedulers()

  override fun unreadWalletNotifications() = walletDelegate.unreadWalletNotifications()
    .observeOnAppSchedulers()

  override fun onCardOfflineClick() {
    walletDelegate.onCardOfflineClick()
  }

  override fun walletAccount() = walletDelegate.walletAccount()
    .observeOnAppSchedulers()

  override fun refreshSubject(forceUpdate: Boolean, initial: Boolean) {
    walletDelegate.refreshSubject(forceUpdate, initial)
  }
}
