/*
 * Builds an AccountBindingPresenter for Toothpick: createInstance pulls each constructor argument
 * from the scope that getTargetScope returns, which is the scope passed in. Every annotation flag
 * reports false, so the presenter gets no singleton, scope or releasable marking. Arguments are
 * passed by position, so their order must match the presenter's constructor.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter

import toothpick.Factory
import toothpick.Scope

class AccountBindingPresenter__Factory : Factory<AccountBindingPresenter> {
  override fun createInstance(scope: Scope): AccountBindingPresenter {
    val targetScope = getTargetScope(scope)
    // Three models are fetched under the name "interceptor", so the scope must hold named bindings
    // for them. The Router cast is unchecked, because a class lookup yields the type without its
    // type arguments.
    return AccountBindingPresenter(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(BankBindingModel::class.java, "interceptor"), targetScope.getInstance(WalletSettingsModel::class.java, "interceptor"), targetScope.getInstance(WalletModel::class.java, "interceptor"), targetScope.getInstance(ResourceReader::class.java), targetScope.getInstance(DynamicResourceReader::class.java), targetScope.getInstance(ProfileModel::class.java), targetScope.getInstance(PhoneFormatter::class.java), targetScope.getInstance(AnalyticsService::class.java), targetScope.getInstance(PhoneCallManager::class.java))
  }

  /**
   * Resolving from the caller's scope means the presenter sees whatever bindings that scope or its
   * parents provide.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
