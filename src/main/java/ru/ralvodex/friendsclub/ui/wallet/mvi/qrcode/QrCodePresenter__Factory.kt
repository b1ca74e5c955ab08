/*
 * Builds QrCodePresenter for the Toothpick dependency-injection library. createInstance takes each
 * of the presenter's fifteen constructor arguments from the scope it is given and passes them in a
 * fixed order. Every flag method returns false, so the factory asks for no singleton, scope-bound
 * or releasable handling. getTargetScope hands back the incoming scope unchanged. WalletModel,
 * BankBindingModel and WalletSettingsModel are looked up under the name "interceptor", so bindings
 * with that name must be reachable from the scope, or the lookup fails.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class QrCodePresenter__Factory : Factory<QrCodePresenter> {

  /**
   * With all these flags false, Toothpick builds a fresh presenter on each request instead of
   * caching one or tying it to a scope.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Dependencies resolve from the scope that asked for the presenter, not from a parent or
   * annotated scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Router is fetched by its raw class, so the cast to Router<Route, RouteContext> is unchecked
   * and a mismatched binding would only fail when used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): QrCodePresenter {
    val targetScope = getTargetScope(scope)
    // The argument order must match the QrCodePresenter constructor exactly; a change there needs
    // the same change here.
    return QrCodePresenter(
          targetScope.getInstance(AppSchedulers::class.java),
          targetScope.getInstance(QrCodeScreen.Params::class.java),
          targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
          targetScope.getInstance(ResourceReader::class.java),
          targetScope.getInstance(DynamicResourceReader::class.java),
          targetScope.getInstance(AnalyticsService::class.java),
          targetScope.getInstance(ProfileModel::class.java),
          targetScope.getInstance(WalletModel::class.java, "interceptor"),
          targetScope.getInstance(BankBindingModel::class.java, "interceptor"),
          targetScope.getInstance(WalletSettingsModel::class.java, "interceptor"),
          targetScope.getInstance(DeeplinksModel::class.java),
          targetScope.getInstance(BarcodeRenderer::class.java),
          targetScope.getInstance(ModelTickets::class.java),
          targetScope.getInstance(ConnectivityService::class.java),
          targetScope.getInstance(ConfigApp::class.java)
        )
  }

}
