/*
 * Toothpick factory that builds SparGoCatalogModelImpl by pulling its three constructor
 * dependencies from the injection scope. Every annotation flag reports false, so no singleton
 * caching applies and createInstance constructs a fresh object on each call.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepository
import toothpick.Factory
import toothpick.Scope

class SparGoCatalogModelImpl__Factory : Factory<SparGoCatalogModelImpl> {

  /**
   * Lookups run in constructor parameter order: schedulers, then repository, then marketplace
   * config.
   */
  override fun createInstance(scope: Scope): SparGoCatalogModelImpl {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(AppSchedulers::class.java)
    val param1 = targetScope.getInstance(SparGoCatalogRepository::class.java)
    val param2 = targetScope.getInstance(MarketPlaceConfig::class.java)
    return SparGoCatalogModelImpl(param0, param1, param2)
  }

  /**
   * Returns the caller's scope unchanged, so dependencies resolve from whichever scope the model
   * is requested in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
