/*
 * Creates ApplyTicketSuccessPresenter in the Toothpick scope it is asked from and takes
 * AppSchedulers and the Router from that same scope. Every annotation flag is false, so the
 * presenter is neither a singleton nor releasable, and each request makes a new one.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

import toothpick.Factory
import toothpick.Scope

internal class ApplyTicketSuccessPresenter__Factory : Factory<ApplyTicketSuccessPresenter> {

  override fun createInstance(scope: Scope): ApplyTicketSuccessPresenter {
    val targetScope = getTargetScope(scope)
    return ApplyTicketSuccessPresenter(
    schedulers = targetScope.getInstance(AppSchedulers::class.java),
    router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>)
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
