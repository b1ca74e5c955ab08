/*
 * Builds InviteePresenter for Toothpick. createInstance resolves the six constructor dependencies
 * from the target scope, in constructor order, and passes them straight to the constructor.
 * getTargetScope returns the scope it was given, so every lookup uses the scope where injection
 * was asked for. All the annotation flags report false.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class InviteePresenter__Factory : Factory<InviteePresenter> {
  override fun createInstance(scope: Scope): InviteePresenter {
    val targetScope = getTargetScope(scope)
    return InviteePresenter(
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(InviteeKey::class.java) as InviteeKey,
        targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount,
        targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, 
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    )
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

  /**
   * With no scope or singleton flags, Toothpick builds a new presenter for each request and does
   * not keep one.
   */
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
