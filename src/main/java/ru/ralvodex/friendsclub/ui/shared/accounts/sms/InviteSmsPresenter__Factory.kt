/*
 * Toothpick factory that builds InviteSmsPresenter from an injection scope. createInstance looks
 * up each of the six constructor dependencies by class, casts it and passes them in constructor
 * order. Every annotation query returns false, so the presenter is neither scoped, singleton nor
 * releasable. getTargetScope returns the scope it receives, so lookups use the caller's scope, and
 * each createInstance call builds a new presenter.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class InviteSmsPresenter__Factory : Factory<InviteSmsPresenter> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    val targetScope = scope
    return targetScope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): InviteSmsPresenter {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val resources = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val account = targetScope.getInstance(ModelSharedAccount::class.java) as ModelSharedAccount
    // The scope must bind an InviteSmsKey; it supplies the presenter's id, invitee and snackbar
    // resource.
    val key = targetScope.getInstance(InviteSmsKey::class.java) as InviteSmsKey
    // The lookup uses the raw Router class, so the generic cast is unchecked and the type
    // arguments are not verified here.
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val analytics = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    return InviteSmsPresenter(appSchedulers, resources, account, key, router, analytics)
  }
}
