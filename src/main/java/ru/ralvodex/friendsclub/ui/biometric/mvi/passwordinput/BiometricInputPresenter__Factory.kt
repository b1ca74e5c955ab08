/*
 * Builds BiometricInputPresenter for Toothpick by fetching each constructor dependency from the
 * scope it is given. WalletModel is requested under the name "interceptor", and the Params come
 * from the binding added in BiometricInputController's moduleBindings. getTargetScope returns the
 * incoming scope unchanged, and every annotation check returns false.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import toothpick.Factory
import toothpick.Scope
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

class BiometricInputPresenter__Factory : Factory<BiometricInputPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The arguments follow the presenter's constructor order. The Router cast is unchecked for its
   * type arguments, so a Router bound with other type parameters would only fail when it is used.
   */
  override fun createInstance(scope: Scope): BiometricInputPresenter {
    val target = getTargetScope(scope)
    return BiometricInputPresenter(target.getInstance(AppSchedulers::class.java) as AppSchedulers, target.getInstance(Router::class.java) as Router<Route, RouteContext>, target.getInstance(BiometricModel::class.java) as BiometricModel, target.getInstance(WalletModel::class.java, "interceptor") as WalletModel, target.getInstance(BiometricAuth::class.java) as BiometricAuth, target.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader, target.getInstance(BiometricInputScreen.Params::class.java) as BiometricInputScreen.Params, target.getInstance(AnalyticsService::class.java) as AnalyticsService)
  }

  /**
   * This check and the four that follow all report false, so the factory declares no scope,
   * singleton or releasable annotation.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
