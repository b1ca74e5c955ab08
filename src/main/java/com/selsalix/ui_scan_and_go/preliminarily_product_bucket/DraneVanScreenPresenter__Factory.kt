/*
 * A Toothpick factory that builds DraneVanScreenPresenter from four instances fetched from the
 * given scope, the same dependencies the controller's createPresenter pulls by hand.
 * getTargetScope returns the scope it was given, and every annotation flag returns false, so
 * Toothpick treats the presenter as unscoped and each createInstance call makes a new one.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import toothpick.Factory
import toothpick.Scope

class DraneVanScreenPresenter__Factory : Factory<DraneVanScreenPresenter> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): DraneVanScreenPresenter {
    val finalScope = getTargetScope(scope)
    return DraneVanScreenPresenter(finalScope.getInstance(com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel::class.java) as com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel, finalScope.getInstance(com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel::class.java) as com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel, finalScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java)  as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, finalScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)  as ru.ralvodex.base.core.util.AppSchedulers)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
