/*
 * A Toothpick factory that builds a SendMessagePresenter by resolving each of its nine constructor
 * dependencies from the given scope, in the order the constructor takes them. The wallet settings
 * model is resolved under the name "interceptor", so the scope must hold a binding with that name
 * or resolution fails. Every annotation flag returns false, so Toothpick treats the presenter as
 * unscoped and not a singleton, and asks this factory for a new instance on each request.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class SendMessagePresenter__Factory : Factory<SendMessagePresenter> {

  /**
   * The Router is looked up by its raw class and cast to Router<Route, RouteContext>; type
   * arguments are erased at runtime, so that cast is unchecked and needs the suppression.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): SendMessagePresenter {
    // getTargetScope returns the scope unchanged, so all dependencies come from the caller's scope
    // itself.
    val targetScope = getTargetScope(scope)
    return SendMessagePresenter(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(ProfileModel::class.java),
      targetScope.getInstance(SendMessageModel::class.java),
      targetScope.getInstance(WalletSettingsModel::class.java, "interceptor"),
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(DeviceInfo::class.java),
      targetScope.getInstance(SendMessageScreen.Params::class.java),
      targetScope.getInstance(AnalyticsService::class.java),
      targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
