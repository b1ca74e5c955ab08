/*
 * Toothpick factory that builds GoShoppingCartDatasourceProvider with a ShopDatabase resolved from
 * the scope it is given. getTargetScope returns that scope unchanged and all five annotation flags
 * are false, so singleton behaviour for the data source comes only from the providesSingleton()
 * binding.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource.di

import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.GoDataSourceShoppingCartBindings.GoShoppingCartDatasourceProvider
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the binary name of the nested provider class plus "__Factory".
class `GoDataSourceShoppingCartBindings$GoShoppingCartDatasourceProvider__Factory` : Factory<GoShoppingCartDatasourceProvider> {

  override fun createInstance(scope: Scope): GoShoppingCartDatasourceProvider {
      val scope = getTargetScope(scope)
      // Each call creates a new provider, and the ShopDatabase it holds decides which relay map
      // its data sources use.
      return GoShoppingCartDatasourceProvider(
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
