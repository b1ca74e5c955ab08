/*
 * Builds an AuthorizedTabsPresenter for the Toothpick injector by taking each constructor argument
 * from the scope it is given. getTargetScope returns that scope unchanged, so createInstance looks
 * up every dependency in the caller's scope and then passes the twelve values to the constructor
 * by position. The annotation queries all return false, so the injector is told the presenter has
 * no scope, singleton or releasable marking.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import toothpick.Factory
import toothpick.Scope

class AuthorizedTabsPresenter__Factory : Factory<AuthorizedTabsPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AuthorizedTabsPresenter {
    val targetScope = getTargetScope(scope)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java)
    val notificationsModel = targetScope.getInstance(NotificationsModel::class.java)
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java)
    val resourceReader = targetScope.getInstance(ResourceReader::class.java)
    val analyticsService = targetScope.getInstance(AnalyticsService::class.java)
    val keyboardModel = targetScope.getInstance(KeyboardModel::class.java)
    val launchModel = targetScope.getInstance(LaunchModel::class.java)
    // The scope returns a raw Router, so this cast to Router<Route, RouteContext> is unchecked.
    // Generic arguments are erased at runtime and are not verified here.
    val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val tabChangeModel = targetScope.getInstance(TabChangeModel::class.java)
    val tab = targetScope.getInstance(AuthorizedTab::class.java)
    val shopTabRouter = targetScope.getInstance(ShopTabRouter::class.java)
    // This is the only lookup by name: it asks for the WalletModel binding qualified with
    // "interceptor", not the unnamed one.
    val walletModel = targetScope.getInstance(WalletModel::class.java, "interceptor")
    // Arguments are passed by position, so this order must match the presenter constructor's
    // parameter order.
    return AuthorizedTabsPresenter(schedulers, notificationsModel, deeplinksModel, resourceReader, analyticsService, keyboardModel, launchModel, router, tabChangeModel, tab, shopTabRouter, walletModel)
  }

  /**
   * Each of these five queries returns false, so none of the listed annotations is reported for
   * this class.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
