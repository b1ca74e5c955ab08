/*
 * Toothpick factory that builds a new ProfilePresenter on every request. It pulls all fifteen
 * constructor arguments from the scope it is given. The WalletModel and WalletSettingsModel
 * bindings are looked up by the names "wallet" and "wallet_settings"; every other argument is
 * resolved by class alone. Each annotation query returns false, so Toothpick does not cache,
 * release or re-scope the presenter.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import toothpick.Factory
import toothpick.Scope

/**
 * The Router instance comes back from getInstance as a raw type and is cast to its generic form,
 * and this suppression silences that unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
class ProfilePresenter__Factory : Factory<ProfilePresenter> {

  /**
   * This returns the caller's scope unchanged, so dependencies are resolved from the scope that
   * asked for the presenter and not from a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope

  }

  override fun createInstance(scope: Scope): ProfilePresenter {
    val targetScope = getTargetScope(scope)
    // The arguments are resolved in the presenter's constructor order, and reordering them would
    // break the call. If a named binding is missing, resolution fails even when an unnamed
    // WalletModel exists.
    return ProfilePresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, targetScope.getInstance(ru.ralvodex.friendsclub.domain.profile.ProfileModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.login.LoginModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletModel::class.java, "wallet"), targetScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel::class.java, "wallet_settings"), targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java), targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.banners.BannersModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java), targetScope.getInstance(ru.ralvodex.base.domain.core.util.config.ConfigApp::class.java), targetScope.getInstance(com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.main.RProcModel::class.java))
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Because this is false, each createInstance call yields a distinct presenter rather than a
   * shared one.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
