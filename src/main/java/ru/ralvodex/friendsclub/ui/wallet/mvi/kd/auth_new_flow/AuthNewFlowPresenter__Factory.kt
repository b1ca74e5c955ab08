/*
 * Builds AuthNewFlowPresenter for the Toothpick injector by reading each constructor dependency
 * from the scope and passing them in constructor order. The two wallet models are looked up under
 * the "interceptor" name, matching the @Named qualifiers on the constructor. The unqualified
 * String binding becomes the presenter's scopeName. The remaining methods report no scope,
 * singleton or releasable annotations and resolve in the scope passed in.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class AuthNewFlowPresenter__Factory : Factory<AuthNewFlowPresenter> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowPresenter {
    // getTargetScope returns the given scope unchanged, so every lookup below uses the caller's
    // scope.
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as AppSchedulers
    // Whatever unnamed String is bound in the scope is taken here. It names the RouteContext for
    // the presenter's push and replace calls.
    val param2 = finalScope.getInstance(String::class.java) as String
    val param3 = finalScope.getInstance(ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader::class.java) as DynamicResourceReader
    val param4 = finalScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as Router<Route, RouteContext>
    val param5 = finalScope.getInstance(ru.ralvodex.friendsclub.domain.profile.ProfileModel::class.java) as ProfileModel
    val param6 = finalScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ResourceReader
    // Without the "interceptor" name this lookup would ask for the unqualified WalletModel
    // binding, a different key from the one the constructor's @Named requests.
    val param7 = finalScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletModel::class.java, "interceptor") as WalletModel
    val param8 = finalScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel::class.java, "interceptor") as WalletSettingsModel
    val param9 = finalScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as AnalyticsService
    // Arguments are positional and must follow the constructor's parameter order exactly.
    return AuthNewFlowPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This and the next four flags all return false, matching the presenter class, which carries
   * none of these annotations.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
