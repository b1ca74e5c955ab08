/*
 * Creates WalletActionsPresenter instances for Toothpick by resolving each constructor dependency
 * from the scope it is given. Every annotation flag returns false and getTargetScope returns the
 * scope unchanged, so dependencies come from the caller's scope and the factory keeps no instance
 * of its own.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import toothpick.Factory
import toothpick.Scope

class WalletActionsPresenter__Factory : Factory<WalletActionsPresenter> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): WalletActionsPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's parameter order. The WalletModel lookup uses the name
    // "interceptor" to match @Named, and the Router cast is unchecked because the class literal
    // carries no type arguments.
    return WalletActionsPresenter(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
      targetScope.getInstance(WalletModel::class.java, "interceptor"),
      targetScope.getInstance(PhoneFormatter::class.java),
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(DynamicResourceReader::class.java),
      targetScope.getInstance(AnalyticsService::class.java),
      targetScope.getInstance(DeeplinksModel::class.java)
    )
  }
}
