/*
 * Builds an OrderRepositoryImpl for Toothpick from two dependencies resolved in the scope it is
 * given: the WestpowerApi bound under the name "Online" and the ShoppingCartDataSource.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class OrderRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so their order must match the constructor: the "Online"
    // API first, then the cart data source.
    return ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl(targetScope.getInstance<ru.ralvodex.friendsclub.data.network.api.WestpowerApi>(ru.ralvodex.friendsclub.data.network.api.WestpowerApi::class.java, "Online"), targetScope.getInstance<ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource>(ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource::class.java))
  }

  /**
   * Lookups happen in the caller's scope itself, not in some other scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
