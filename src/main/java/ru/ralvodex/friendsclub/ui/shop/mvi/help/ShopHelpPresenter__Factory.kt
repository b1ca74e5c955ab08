/*
 * Builds a new ShopHelpPresenter for Toothpick on every request. All scope, singleton and
 * releasable flags are false, so no instance is cached. getTargetScope returns the given scope, so
 * each dependency is resolved from the injecting scope itself.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class ShopHelpPresenter__Factory : Factory<ShopHelpPresenter> {

  override fun createInstance(scope: Scope): ShopHelpPresenter {
    val targetScope = getTargetScope(scope)
    // The router is looked up by its raw class and cast to the generic type, since a class literal
    // carries no type arguments.
    return ShopHelpPresenter(
    router = targetScope.getInstance(Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>,
    schedulers = targetScope.getInstance(AppSchedulers::class.java),
    connectivityService = targetScope.getInstance(ConnectivityService::class.java),
    resourceReader = targetScope.getInstance(ResourceReader::class.java)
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
