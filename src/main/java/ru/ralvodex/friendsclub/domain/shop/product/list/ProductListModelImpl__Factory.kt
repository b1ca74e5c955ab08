/*
 * Builds a ProductListModelImpl for the Toothpick container. createInstance resolves an
 * AppSchedulers and then a ProductRepository from the scope it is given, and passes them to the
 * constructor in that order. Every annotation query returns false, so the container applies no
 * singleton, scope or releasable handling to the model.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("CheckReturnValue", "PrivatePropertyName" , "unused", "ClassName")
class ProductListModelImpl__Factory : Factory<ProductListModelImpl> {

  override fun createInstance(scope: Scope): ProductListModelImpl {
    // getTargetScope returns the caller's scope unchanged, so both dependencies are looked up from
    // whichever scope asked for the model.
    val targetScope : Scope = getTargetScope(scope)
    val schedulers_S0 : AppSchedulers  = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val productRepository_S0 : ProductRepository  = targetScope.getInstance(ProductRepository::class.java) as ProductRepository
    return ProductListModelImpl(schedulers_S0, productRepository_S0)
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
