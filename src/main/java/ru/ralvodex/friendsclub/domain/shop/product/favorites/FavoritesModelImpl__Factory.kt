/*
 * Builds FavoritesModelImpl for Toothpick by resolving AppSchedulers and FavoriteRepository from
 * the scope it is given. Every annotation flag returns false, and getTargetScope returns that same
 * scope, so this factory requests no scoping or singleton handling of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

import toothpick.Factory
import toothpick.Scope

class FavoritesModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl> {
  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl {
    val targetScope = getTargetScope(scope)
    
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository::class.java)
    // Named arguments tie each resolved dependency to its parameter whatever the constructor's
    // parameter order.
    return ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl(
        schedulers = param1 as ru.ralvodex.base.core.util.AppSchedulers,
        favoritesRepository = param2 as ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository
    )
  }
}
