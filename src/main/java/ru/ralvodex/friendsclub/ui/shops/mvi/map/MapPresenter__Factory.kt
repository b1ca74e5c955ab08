/*
 * Builds MapPresenter for the Toothpick injector. createInstance takes each constructor dependency
 * from the scope it is given, fetching the settings value by its SettingsShops qualifier name and
 * casting each result to the parameter type. All five annotation checks return false, so the
 * injector sees no scope, singleton or releasable annotation on the presenter.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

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

class MapPresenter__Factory : Factory<MapPresenter> {
  /**
   * Returns the requesting scope unchanged, so dependencies come from whichever scope asks for the
   * presenter.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): MapPresenter {
    val targetScope = getTargetScope(scope)
    // The argument order must match MapPresenter's constructor.
    return MapPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(SettingsShopsValue::class.java, "ru.ralvodex.friendsclub.domain.shops.di.SettingsShops") as SettingsShopsValue, targetScope.getInstance(Params::class.java) as Params, targetScope.getInstance(ShopsModel::class.java) as ShopsModel, targetScope.getInstance(ResourceReader::class.java) as ResourceReader, targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
