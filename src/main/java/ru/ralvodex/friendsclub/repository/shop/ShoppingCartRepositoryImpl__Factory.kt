/*
 * Creates a ShoppingCartRepositoryImpl for Toothpick from a WestpowerApi and a
 * ShoppingCartDataSource taken from the given scope.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class ShoppingCartRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The API is requested without a name, unlike the "Online" lookups in the order and payment
    // factories, because this constructor carries no @Named qualifier; the lookup must follow the
    // constructor if either changes.
    return ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl(westpowerApi = targetScope.getInstance<ru.ralvodex.friendsclub.data.network.api.WestpowerApi>(ru.ralvodex.friendsclub.data.network.api.WestpowerApi::class.java), shoppingCartDataSource = targetScope.getInstance<ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource>(ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource::class.java))
  }

  /**
   * Lookups happen in the caller's scope itself.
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
