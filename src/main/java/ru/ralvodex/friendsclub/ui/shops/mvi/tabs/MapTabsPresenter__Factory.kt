/*
 * Builds MapTabsPresenter for the Toothpick injector: createInstance looks up each of the six
 * constructor dependencies in the scope it is given and passes them in order. Since getTargetScope
 * returns that same scope and every annotation flag is false, nothing here binds the presenter to
 * a scope or marks it singleton or releasable.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import entities.Params
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class MapTabsPresenter__Factory : Factory<MapTabsPresenter> {
  public override fun createInstance(scope: Scope): MapTabsPresenter {
    val targetScope = getTargetScope(scope)
    // The Router lookup is by raw class, so the cast to Router<SparRoute, RouteContext> is
    // unchecked.
    return MapTabsPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(ShopsModel::class.java) as ShopsModel, targetScope.getInstance(Params::class.java) as Params, targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel, targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, targetScope.getInstance(ResourceReader::class.java) as ResourceReader)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
