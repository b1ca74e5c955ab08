/*
 * Builds a FavoritesPresenter for Toothpick. createInstance resolves the eight dependencies from
 * the given scope, casts each one to its type and passes them to the constructor. Every annotation
 * flag reports false, so instances are not cached as singletons or tied to a named scope, and
 * getTargetScope keeps resolution in the scope that asked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformer
import toothpick.Factory
import toothpick.Scope

class FavoritesPresenter__Factory : Factory<FavoritesPresenter> {
  override fun createInstance(scope: Scope): FavoritesPresenter {
    // The scope passed in is used as it is, so every dependency must be bound in it or in a
    // parent, for example through the modules in the controller's scopedConfig.
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    val userProfileAndMajorityToUiTransformer = targetScope.getInstance(UserProfileAndMajorityToUiTransformer::class.java) as UserProfileAndMajorityToUiTransformer
    val shoppingCartCatalogModel = targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // Generic types are erased at runtime, so this cast checks only for Router, not its SparRoute
    // and RouteContext arguments.
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val favoritesModel = targetScope.getInstance(FavoritesModel::class.java) as FavoritesModel
    val favoritesToUiTransformer = targetScope.getInstance(FavoritesToUiTransformer::class.java) as FavoritesToUiTransformer
    // The arguments are positional and must match the constructor's parameter order.
    return FavoritesPresenter(
       appSchedulers, 
       profileModel, 
       userProfileAndMajorityToUiTransformer, 
       shoppingCartCatalogModel, 
       resourceReader, 
       router, 
       favoritesModel, 
       favoritesToUiTransformer
    )
  }

  override fun getTargetScope(scope:Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
