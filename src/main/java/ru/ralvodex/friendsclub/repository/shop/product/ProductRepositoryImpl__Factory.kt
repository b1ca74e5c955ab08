/*
 * Toothpick factory for ProductRepositoryImpl. createInstance takes the CatalogApi from the scope
 * that getTargetScope returns and passes it to the constructor. Every annotation flag is false, so
 * any singleton behaviour comes from the module bindings that mark it.
 */
package ru.ralvodex.friendsclub.repository.shop.product

import ru.ralvodex.friendsclub.data.network.api.CatalogApi

import toothpick.Factory
import toothpick.Scope

class ProductRepositoryImpl__Factory : Factory<ProductRepositoryImpl> {
  override fun createInstance(scope: Scope): ProductRepositoryImpl {
    val finalScope = getTargetScope(scope)
    return ProductRepositoryImpl(finalScope.getInstance(CatalogApi::class.java) as CatalogApi)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The given scope is used as is.
    var targetScope = scope

    return targetScope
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
