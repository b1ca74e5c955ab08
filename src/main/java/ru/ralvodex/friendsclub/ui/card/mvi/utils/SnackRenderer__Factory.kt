/*
 * Toothpick factory that builds a SnackRenderer from the Router found in the given scope. Every
 * flag reports false, so the renderer is tied to no scope and kept as no singleton.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.utils

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SnackRenderer__Factory : Factory<SnackRenderer> {

  override fun createInstance(scope: Scope): SnackRenderer {
    // The Router is fetched by its raw class, so its generic arguments are an unchecked cast.
    val param1 = getTargetScope(scope).getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    return SnackRenderer(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
