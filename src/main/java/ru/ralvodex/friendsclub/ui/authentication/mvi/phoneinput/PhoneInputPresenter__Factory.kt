/*
 * Builds PhoneInputPresenter instances for the Toothpick dependency injection library.
 * createInstance resolves eight dependencies from the scope returned by getTargetScope and passes
 * them to the constructor. Every annotation query returns false, so Toothpick sees the presenter
 * as unscoped, and each createInstance call builds a new presenter rather than reusing one.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import toothpick.Factory
import toothpick.Scope

public class PhoneInputPresenter__Factory : Factory<PhoneInputPresenter> {
  /**
   * Returns the requesting scope unchanged, so the dependencies come from whichever scope asked
   * for the presenter.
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * The parameters are passed by position, so the order of param1 to param8 must match the order
   * of PhoneInputPresenter's constructor parameters.
   */
  override fun createInstance(scope: Scope): PhoneInputPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.login.LoginModel::class.java) as LoginModel
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as AnalyticsService
    // The lookup uses the raw Router class, and type erasure means the cast to Router<Route,
    // RouteContext> cannot check the generic arguments at runtime.
    val param4 = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as Router<Route, RouteContext>
    val param5 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.core.utils.SiteOpener::class.java) as SiteOpener
    val param6 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ResourceReader
    val param7 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate::class.java) as PasswordInputPresenterDelegate
    val param8 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.core.TabChangeModel::class.java) as TabChangeModel
    return PhoneInputPresenter(param1, param2, param3, param4, param5, param6, param7, param8)
  }
}
