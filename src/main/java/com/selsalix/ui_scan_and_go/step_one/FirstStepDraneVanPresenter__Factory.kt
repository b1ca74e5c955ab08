/*
 * Builds FirstStepDraneVanPresenter instances for the Toothpick injector. createInstance asks the
 * scope from getTargetScope for six constructor dependencies, casts each to its declared type and
 * passes them in constructor order. The other overrides tell Toothpick that the presenter carries
 * no scope, singleton or releasable annotation.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class FirstStepDraneVanPresenter__Factory : Factory<com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanPresenter> {
  override fun createInstance(scope: Scope): com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanPresenter {
    // getTargetScope returns the caller's scope unchanged, so every dependency comes from whatever
    // scope asked for the presenter.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel::class.java) as DraneVanScreenModel
    val param2 = targetScope.getInstance(com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel::class.java) as ProductScreenModel
    val param3 = targetScope.getInstance(com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModel::class.java) as FendeMexPriceControllerModel
    // The lookup uses the raw Router class. Generic arguments are erased, so the cast to
    // Router<SparRoute, RouteContext> is unchecked at runtime.
    val param4 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val param5 = targetScope.getInstance(com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanKey::class.java) as FirstStepDraneVanKey
    val param6 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as AppSchedulers
    return com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so Toothpick treats the presenter as unscoped and non-singleton
   * and calls createInstance for each request.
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
