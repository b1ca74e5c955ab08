/*
 * Builds AcceptInvitationPresenter instances for the Toothpick injector. createInstance reads the
 * schedulers, screen key, resource reader, shared-account model and router from the given scope
 * and passes them to the constructor in that order. getTargetScope returns the caller's own scope.
 * Every annotation flag returns false, so the factory reports no scope, singleton or releasable
 * annotation.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import toothpick.Factory
import toothpick.Scope

class AcceptInvitationPresenter__Factory : Factory<AcceptInvitationPresenter> {
  override fun createInstance(scope: Scope): AcceptInvitationPresenter {
    val targetScope = getTargetScope(scope)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val key = targetScope.getInstance(AcceptInvitationKey::class.java) as AcceptInvitationKey
    val reader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val account = targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount
    // Router is looked up by its raw class, so the cast to the SparRoute/RouteContext arguments
    // cannot be checked at runtime; the suppression covers that.
    @Suppress("UNCHECKED_CAST")
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    return AcceptInvitationPresenter(schedulers, key, reader, account, router)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
