/*
 * Lets Toothpick build a ProductListProvider by resolving ProductListModelImpl from the requesting
 * scope and passing it to the constructor. All annotation queries return false, so the provider is
 * not cached as a singleton or bound to a scope.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list.di

import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl
import toothpick.Factory
import toothpick.Scope

@Suppress("CheckReturnValue", "PrivatePropertyName" , "unused", "ClassName")
class ProductListProvider__Factory : Factory<ProductListProvider> {

  override fun createInstance(scope: Scope): ProductListProvider {
    val model_S0 : ProductListModelImpl  = getTargetScope(scope).getInstance(ProductListModelImpl::class.java) as ProductListModelImpl
    return ProductListProvider(model_S0)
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
