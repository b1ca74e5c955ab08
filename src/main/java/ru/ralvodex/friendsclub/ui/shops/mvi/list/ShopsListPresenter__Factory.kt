/*
 * Builds a ShopsListPresenter from a Toothpick scope, resolving each constructor argument in
 * constructor order. SettingsShopsValue is looked up under the qualifier name of the SettingsShops
 * annotation. Router is fetched by its raw class and cast to Router<Route, RouteContext>. Every
 * annotation flag reports false, so each request creates a new presenter instead of caching one in
 * a scope.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import entities.Params
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShopsValue
import toothpick.Factory
import toothpick.Scope

class ShopsListPresenter__Factory : Factory<ShopsListPresenter> {

  override fun createInstance(scope: Scope): ShopsListPresenter {
    // The target scope is the requesting scope itself, so lookups start there and fall back to its
    // parent scopes.
    val targetScope = getTargetScope(scope)
    return ShopsListPresenter(
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(SettingsShopsValue::class.java, "ru.ralvodex.friendsclub.domain.shops.di.SettingsShops"),
            targetScope.getInstance(Params::class.java),
            targetScope.getInstance(ShopsModel::class.java),
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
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
