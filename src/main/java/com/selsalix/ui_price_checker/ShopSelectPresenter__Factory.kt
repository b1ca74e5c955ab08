/*
 * Builds a ShopSelectPresenter for the Toothpick dependency injector. createInstance looks up each
 * constructor dependency by class in the scope given by getTargetScope, which is the caller's own
 * scope. Every annotation flag returns false, so Toothpick treats the binding as unscoped,
 * non-singleton and non-releasable.
 */
package com.selsalix.ui_price_checker

import com.selsalix.domain_price_checker.shop_select.ShopsModel
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class ShopSelectPresenter__Factory : Factory<ShopSelectPresenter> {

  /**
   * The Router lookup is cast to Router<Route, RouteContext>. Its type arguments are erased at
   * runtime, so the cast is unchecked and the warning is suppressed.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShopSelectPresenter {
    val targetScope = getTargetScope(scope)
// The arguments must follow the order of ShopSelectPresenter's constructor parameters. If any type
// is not bound in the scope, getInstance fails and no presenter is built.
return ShopSelectPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
, targetScope.getInstance(ShopsModel::class.java) as ShopsModel
, targetScope.getInstance(ResourceReader::class.java) as ResourceReader
, targetScope.getInstance(ProductScreenModel::class.java) as ProductScreenModel
, targetScope.getInstance(ScanGoCheckingModel::class.java) as ScanGoCheckingModel
, targetScope.getInstance(ScanGoOnboardingModel::class.java) as ScanGoOnboardingModel
, targetScope.getInstance(DraneVanScreenModel::class.java) as DraneVanScreenModel
, targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
)
  }

  /**
   * The dependencies are resolved directly from the requesting scope and are not moved to a parent
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
