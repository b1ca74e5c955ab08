/*
 * Creates ShoppingCartUpdateRepositoryProvider instances for Toothpick. createInstance resolves
 * the target scope and takes two dependencies from it: the WestpowerApi bound under the name
 * "Online" and a ShoppingCartDataSource. It passes both to the provider's constructor. Every
 * annotation query answers false, so the provider class brings no scope, singleton or releasable
 * rule of its own.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource

import toothpick.Factory
import toothpick.Scope

class `RepositoriesShoppingCartUpdateBindings$ShoppingCartUpdateRepositoryProvider__Factory` : Factory<RepositoriesShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider> {
  override fun createInstance(scope: Scope): RepositoriesShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider {
    val finalScope = getTargetScope(scope)
    // The "Online" name matches the @Named qualifier on the provider's constructor, so only the
    // WestpowerApi bound under that name is used.
    return RepositoriesShoppingCartUpdateBindings.ShoppingCartUpdateRepositoryProvider(finalScope.getInstance(WestpowerApi::class.java, "Online") as WestpowerApi, finalScope.getInstance(ShoppingCartDataSource::class.java) as ShoppingCartDataSource)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The caller's scope is returned unchanged, so dependencies come from whichever scope asks for
    // the provider.
    var targetScope = scope

    return targetScope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
