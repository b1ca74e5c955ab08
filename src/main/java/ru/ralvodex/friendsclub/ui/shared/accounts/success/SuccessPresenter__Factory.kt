package ru.ralvodex.friendsclub.ui.shared.accounts.success

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds a new SuccessPresenter from the given scope on every call.
 */
@Suppress("ClassName")
class SuccessPresenter__Factory : Factory<SuccessPresenter> {
  override fun createInstance(scope: Scope): SuccessPresenter {
    val targetScope = getTargetScope(scope)
    // The Router cast is unchecked because a class literal cannot carry generic arguments. A
    // binding with other route types would fail only when used.
    return SuccessPresenter(targetScope.getInstance(AppSchedulers::class.java),targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,targetScope.getInstance(ResourceReader::class.java),targetScope.getInstance(ModelSharedAccount::class.java),targetScope.getInstance(SuccessKey::class.java),targetScope.getInstance(AnalyticsService::class.java))
  }

  /**
   * Dependencies come from the caller's scope as passed, not from a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, no instance is cached, so each injection gets a fresh presenter.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
