/*
 * Toothpick factory that builds InvitationPresenter by pulling its five constructor dependencies
 * from a scope, in constructor order. getTargetScope returns the scope it is given, so every
 * dependency is resolved from the caller's scope. All annotation flags report false, so the
 * factory declares no releasable, scope, singleton or provides annotations.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class InvitationPresenter__Factory : Factory<InvitationPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun createInstance(scope: Scope): InvitationPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val param3 = targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount
    // Router's type arguments are erased at runtime, so this cast is unchecked and only the raw
    // Router class is verified.
    val param4 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val param5 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    return InvitationPresenter(param1, param2, param3, param4, param5)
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
