/*
 * Builds a ProductCardMainModelImpl for the Toothpick container. createInstance resolves an
 * AppSchedulers and then a ProductRepository from the given scope, and passes them to the
 * constructor in that order. Every annotation query returns false, so the container treats the
 * model as unscoped and applies no singleton or releasable handling.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("CheckReturnValue", "PrivatePropertyName" , "unused", "ClassName")
class ProductCardMainModelImpl__Factory : Factory<ProductCardMainModelImpl> {

  override fun createInstance(scope: Scope): ProductCardMainModelImpl {
    // The target scope is the caller's own scope, so both dependencies come from where the model
    // was requested.
    val targetScope : Scope = getTargetScope(scope)
    val schedulers_S0 : AppSchedulers  = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val productRepository_S0 : ProductRepository  = targetScope.getInstance(ProductRepository::class.java) as ProductRepository
    return ProductCardMainModelImpl(schedulers_S0, productRepository_S0)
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
