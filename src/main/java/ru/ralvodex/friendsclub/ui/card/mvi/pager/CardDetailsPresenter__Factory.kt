/*
 * Toothpick factory that builds CardDetailsPresenter from the scope that requests it, taking
 * AppSchedulers and the Router from that scope.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class CardDetailsPresenter__Factory : Factory<CardDetailsPresenter> {
  /**
   * Returns the given scope unchanged, so dependencies resolve from the caller's scope and its
   * parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): CardDetailsPresenter {
    val targetScope = getTargetScope(scope)
    return CardDetailsPresenter(
        schedulers = targetScope.getInstance(AppSchedulers::class.java),
        router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    )
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
