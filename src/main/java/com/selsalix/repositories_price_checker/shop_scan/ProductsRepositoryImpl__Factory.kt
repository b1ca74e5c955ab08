/*
 * Toothpick factory that builds a new ProductsRepositoryImpl each call, pulling its SAGApi and
 * ResourceReader from the scope it is given.
 */
package com.selsalix.repositories_price_checker.shop_scan

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import toothpick.Factory
import toothpick.Scope

class ProductsRepositoryImpl__Factory : Factory<ProductsRepositoryImpl> {

  override fun createInstance(scope: Scope): ProductsRepositoryImpl {
    // The target scope is the requesting scope itself, so both dependencies must be bound there or
    // in a parent.
    val targetScope = getTargetScope(scope)
    val productsRepositoryImpl = ProductsRepositoryImpl(
      targetScope.getInstance(SAGApi::class.java) as SAGApi,
      targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    )
    return productsRepositoryImpl
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, any caching comes from the binding in ShopScanBindings, which adds
   * none.
   */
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
