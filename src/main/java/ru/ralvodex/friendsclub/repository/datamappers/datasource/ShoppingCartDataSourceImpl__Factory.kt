/*
 * Toothpick factory that builds ShoppingCartDataSourceImpl from a ShopId and a ShopDatabase taken
 * from the given scope. getTargetScope returns that scope unchanged and all five annotation flags
 * return false, so this factory adds no scoping or singleton behaviour of its own.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource

import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import toothpick.Factory
import toothpick.Scope

class ShoppingCartDataSourceImpl__Factory : Factory<ShoppingCartDataSourceImpl> {

  override fun createInstance(scope: Scope): ShoppingCartDataSourceImpl {
      val scope = getTargetScope(scope)
      return ShoppingCartDataSourceImpl(
          scope.getInstance(ShoppingCartDataSource.ShopId::class.java) as ShoppingCartDataSource.ShopId,
          scope.getInstance(ShopDatabase::class.java) as ShopDatabase
      )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false 
  }

}
