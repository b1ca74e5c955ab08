/*
 * Creates a ShoppingCartUpdateRepositoryImpl for Toothpick, taking the unnamed WestpowerApi
 * binding and the ShoppingCartDataSource from the given scope.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class ShoppingCartUpdateRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Named arguments tie each resolved instance to its constructor parameter, so the unnamed API
    // lookup must follow the constructor, which has no @Named qualifier.
    return ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl(westpowerApi = targetScope.getInstance<ru.ralvodex.friendsclub.data.network.api.WestpowerApi>(ru.ralvodex.friendsclub.data.network.api.WestpowerApi::class.java), shoppingCartDataSource = targetScope.getInstance<ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource>(ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, declaring no singleton, scope or releasable handling for the
   * instance.
   */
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
