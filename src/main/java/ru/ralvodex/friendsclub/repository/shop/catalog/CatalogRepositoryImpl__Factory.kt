/*
 * Builds CatalogRepositoryImpl for the Toothpick injector, taking the API and the database from
 * the scope it is given. Every annotation flag is false and the target scope is the given one, so
 * this factory marks nothing for caching.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import toothpick.Factory
import toothpick.Scope

class CatalogRepositoryImpl__Factory() : Factory<CatalogRepositoryImpl> {
  public override fun createInstance(scope: Scope): CatalogRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Arguments are resolved in constructor order: API first, then database.
    val param1 = targetScope.getInstance(CatalogApi::class.java) as CatalogApi
    val param2 = targetScope.getInstance(ShopDatabase::class.java) as ShopDatabase
    return CatalogRepositoryImpl(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
