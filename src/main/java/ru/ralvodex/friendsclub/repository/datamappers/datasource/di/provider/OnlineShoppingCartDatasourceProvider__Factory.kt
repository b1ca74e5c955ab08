/*
 * Toothpick factory that builds OnlineShoppingCartDatasourceProvider with a ShopDatabase taken
 * from the given scope. The scope is used as is and all annotation flags return false; the binding
 * that uses this provider adds providesSingleton() itself.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource.di.provider

import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import toothpick.Factory
import toothpick.Scope

class OnlineShoppingCartDatasourceProvider__Factory : Factory<OnlineShoppingCartDatasourceProvider> {

  override fun createInstance(scope: Scope): OnlineShoppingCartDatasourceProvider {
      val scope = getTargetScope(scope)
      return OnlineShoppingCartDatasourceProvider(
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
