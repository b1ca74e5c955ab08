/*
 * Implements WalletSettingsModel by forwarding every call to the "wallet_settings" model, with the
 * "wallet" model, deeplinks model, router and schedulers going to BaseInterceptor. Commands pass
 * straight through: snack marking, funding and stories toggles, terms agreement, user-info
 * requests and logout. Of the fifteen members that return a value, six are wrapped with
 * observeOnAppSchedulers; the other nine return the delegate's value untouched.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import javax.inject.Inject
import javax.inject.Named

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel

class WalletSettingsInterceptor @Inject constructor(
  appSchedulers: AppSchedulers,
  deeplinksModel: DeeplinksModel,
  router: Router<Route, RouteContext>,
  @Named("wallet") walletModel: WalletModel,
  @Named("wallet_settings") walletSettingsModel: WalletSettingsModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), WalletSettingsModel {

  /**
   * A plain JVM field, distinct from the "wallet" model held by BaseInterceptor, and the only
   * object the forwarded calls reach.
   */
  @JvmField
  val walletSettingsDelegate: WalletSettingsModel = walletSettingsModel

  override fun observePhoneNumber() = walletSettingsDelegate.observePhoneNumber()
    .observeOnAppSchedulers()

  override fun refresh() {
    walletSettingsDelegate.refresh()
  }

  override fun dismissVersionInfo() {
    walletSettingsDelegate.dismissVersionInfo()
  }

  /**
   * The list is forwarded as given; nothing here checks its size, so an empty list still reaches
   * the delegate.
   */
  override fun markSnacksShown(snacks: List<Snack>) {
    walletSettingsDelegate.markSnacksShown(snacks)
  }

  /**
   * Returned without observeOnAppSchedulers. The same holds for observeProfileDetails,
   * observeVersionInfo, observeFundingState, getUserInfo, observeStories, observeWalletInfoShown,
   * observeOperations and observeSnacks.
   */
  override fun observeProfile() = walletSettingsDelegate.observeProfile()

  override fun observeProfileDetails() = walletSettingsDelegate.observeProfileDetails()

  override fun requestSnacks() {
    walletSettingsDelegate.requestSnacks()
  }

  /**
   * Not wrapped, whereas versionInfo below is; the two come from separate delegate members.
   */
  override fun observeVersionInfo() = walletSettingsDelegate.observeVersionInfo()

  override fun observeFundingState() = walletSettingsDelegate.observeFundingState()

  override fun setTermsAgreed(agreed: Boolean) {
    walletSettingsDelegate.setTermsAgreed(agreed)
  }

  override fun toggleFunding() {
    walletSettingsDelegate.toggleFunding()
  }

  override fun toggleStories() {
    walletSettingsDelegate.toggleStories()
  }

  override fun getUserInfo() = walletSettingsDelegate.getUserInfo()

  override fun observeStories() = walletSettingsDelegate.observeStories()

  override fun observeWalletInfoShown() = walletSettingsDelegate.observeWalletInfoShown()

  override fun observeOperations() = walletSettingsDelegate.observeOperations()

  override fun markVersionInfoShown() {
    walletSettingsDelegate.markVersionInfoShown()
  }

  /**
   * Both identifiers are forwarded unchanged and unchecked.
   */
  override fun updateUserExperiments(phone: String, loyaltyId: String) {
    walletSettingsDelegate.updateUserExperiments(phone, loyaltyId)
  }

  override fun observeSnacks() = walletSettingsDelegate.observeSnacks()

  override fun observeTermsAgreed() = walletSettingsDelegate.observeTermsAgreed()
    .observeOnAppSchedulers()

  override fun requestUserInfo() {
    walletSettingsDelegate.requestUserInfo()
  }

  /**
   * Only the settings delegate's logout is called. WalletInterceptor.logout forwards to the wallet
   * model separately, and this class does not call it.
   */
  override fun logout() {
    walletSettingsDelegate.logout()
  }

  override fun markWalletInfoShown() {
    walletSettingsDelegate.markWalletInfoShown()
  }

  override fun versionInfo() = walletSettingsDelegate.versionInfo()
    .observeOnAppSchedulers()

  override fun isUpdateDismissed() = walletSettingsDelegate.isUpdateDismissed()
    .observeOnAppSchedulers()

  override fun setUpdateDismissed(dismissed: Boolean) {
    walletSettingsDelegate.setUpdateDismissed(dismissed)
  }

  override fun isAuthorized() = walletSettingsDelegate.isAuthorized()
    .observeOnAppSchedulers()

  override fun registrationProgress() = walletSettingsDelegate.registrationProgress()
    .observeOnAppSchedulers()
}
