/*
 * Toothpick factory that builds ShoppingCartCatalogModelImpl by pulling its five constructor
 * dependencies from the given scope and passing them in positional order.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import toothpick.Factory
import toothpick.Scope

class ShoppingCartCatalogModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl> {

  
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl {
      // getTargetScope returns the scope unchanged, so dependencies resolve from the caller's
      // scope and its parents.
      val scope = getTargetScope(scope)
      // Each instance is cast to its type, and the order of param1 to param5 must match the
      // constructor's parameter order.
      val param1 = scope.getInstance(ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger::class.java) as ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
      val param2 = scope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
      val param3 = scope.getInstance(ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
      val param4 = scope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
      val param5 = scope.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistence::class.java) as ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistence
      return ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl(param1, param2, param3, param4, param5)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags are false, so the factory itself asks for no scoping; the singleton
   * behaviour comes from the module binding.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

      }
