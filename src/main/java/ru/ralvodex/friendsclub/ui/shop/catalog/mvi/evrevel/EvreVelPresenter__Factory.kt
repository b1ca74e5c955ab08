/*
 * Builds an EvreVelPresenter for Toothpick by resolving each constructor argument by class from a
 * scope. getTargetScope returns the scope it is given unchanged, so the presenter sees whatever
 * that scope binds. That includes the EvreVelScreen.Params which EvreVelController binds in its
 * scope configuration. Every annotation query returns false, so Toothpick treats the presenter as
 * unscoped and not a singleton, and each request for it builds a new instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformer
import toothpick.Factory
import toothpick.Scope

class EvreVelPresenter__Factory : Factory<EvreVelPresenter> {

  /**
   * Router is cast to Router<SparRoute, RouteContext>. Type arguments are erased at runtime, so
   * the cast checks only that the instance is a Router.
   */
  override fun createInstance(scope: Scope): EvreVelPresenter {
    val targetScope = getTargetScope(scope)
    return EvreVelPresenter(
      schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
      evreVelParams = targetScope.getInstance(EvreVelScreen.Params::class.java) as EvreVelScreen.Params,
      profileModel = targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
      router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
      shoppingCartModel = targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel,
      evreVelTransformer = targetScope.getInstance(EvreVelTransformer::class.java) as EvreVelTransformer,
      userProfileAndMajorityToUiTransformer = targetScope.getInstance(UserProfileAndMajorityToUiTransformer::class.java) as UserProfileAndMajorityToUiTransformer
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * None of these flags marks the presenter as releasable, scoped or singleton, so no instance is
   * cached between requests.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
