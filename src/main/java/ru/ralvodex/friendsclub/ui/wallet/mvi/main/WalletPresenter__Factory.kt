/*
 * Creates WalletPresenter for the Toothpick injector: createInstance looks up every constructor
 * argument in the scope that getTargetScope returns, here the caller's own scope, and passes each
 * by name. The wallet, bank binding, history and settings models are requested under the
 * "interceptor" name, all other dependencies without a name. Every annotation flag reports false,
 * so Toothpick neither caches the presenter as a singleton nor ties it to a scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

public class WalletPresenter__Factory : Factory<WalletPresenter> {
  public override fun createInstance(scope: Scope): WalletPresenter {
    val targetScope = getTargetScope(scope)
    // Each lookup fails if the scope and its parents hold no binding for that class and name, so
    // an unnamed binding of one of the four models does not satisfy it.
    return WalletPresenter(
      schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
      router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
      walletModel = targetScope.getInstance(WalletModel::class.java, "interceptor") as WalletModel,
      bankBindingModel =
          targetScope.getInstance(BankBindingModel::class.java, "interceptor") as BankBindingModel,
      walletHistoryModel =
          targetScope.getInstance(WalletHistoryModel::class.java, "interceptor") as WalletHistoryModel,
      walletSettingsModel =
          targetScope.getInstance(WalletSettingsModel::class.java, "interceptor") as WalletSettingsModel,
      resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
      dynamicResourceReader =
          targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader,
      deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
      analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,
      profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
      connectivityService =
          targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    )
  }

  /**
   * Returning the argument unchanged means lookups start from whichever scope requested the
   * presenter.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The five flags below report no scope, singleton or releasable annotation, so each
   * createInstance call builds a new presenter.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
