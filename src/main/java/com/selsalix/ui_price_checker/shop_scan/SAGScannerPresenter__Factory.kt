/*
 * Builds a new SAGScannerPresenter for Toothpick by resolving its eight constructor dependencies
 * from a scope. createInstance first asks getTargetScope which scope to search, fetches each
 * dependency by its class, casts it, and passes all of them positionally, so the argument order
 * must follow the constructor's parameter order.
 */
package com.selsalix.ui_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.ProductScannerModel
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

import toothpick.Factory
import toothpick.Scope

class SAGScannerPresenter__Factory : Factory<SAGScannerPresenter> {
  /**
   * All five annotation flags are false, so Toothpick treats the presenter as unscoped and builds
   * a fresh one on every request rather than caching it.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): SAGScannerPresenter {
    // getTargetScope hands back the given scope unchanged, so dependencies are resolved from the
    // requesting scope and its parents.
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(
        AppSchedulers::class.java) as AppSchedulers
    val resourceReader = targetScope.getInstance(
        ResourceReader::class.java) as ResourceReader
    // Generic arguments are erased at runtime, so the lookup uses the raw Router class and the
    // cast to Router<Route, RouteContext> cannot be checked, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    val router = targetScope.getInstance(
        Router::class.java) as Router<Route, RouteContext>
    val scanGoCheckingModel = targetScope.getInstance(
        ScanGoCheckingModel::class.java) as ScanGoCheckingModel
    val productScannerModel = targetScope.getInstance(
        ProductScannerModel::class.java) as ProductScannerModel
    val scanGoOnboardingModel = targetScope.getInstance(
        ScanGoOnboardingModel::class.java) as ScanGoOnboardingModel
    val productScreenModel = targetScope.getInstance(
        ProductScreenModel::class.java) as ProductScreenModel
    // ScannerKey is resolved like any other binding, so the scope must provide one before this
    // presenter is requested.
    val key = targetScope.getInstance(
        ScannerKey::class.java) as ScannerKey
    return SAGScannerPresenter(appSchedulers, resourceReader, router, scanGoCheckingModel,
        productScannerModel, scanGoOnboardingModel, productScreenModel, key)
  }

  override fun getTargetScope(scope: Scope) = scope
}
