/*
 * Toothpick factory that builds a FundingPresenter. It resolves each constructor argument from the
 * given scope and casts it to the expected type. BankBindingModel is taken from the binding named
 * "interceptor", and Params comes from the bindings FundingController supplies. The presenter is
 * neither scoped nor a singleton, so each request builds a new one.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class FundingPresenter__Factory : Factory<FundingPresenter> {
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): FundingPresenter {
    val targetScope = getTargetScope(scope)
    return FundingPresenter(
        schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
        bankBindingModel = targetScope.getInstance(BankBindingModel::class.java, "interceptor") as BankBindingModel,
        resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        dynamicResourceReader = targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader,
        deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        params = targetScope.getInstance(FundingScreen.Params::class.java) as FundingScreen.Params,
        analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Dependencies come from the scope passed in, not from a parent or annotated scope.
    return scope
  }

  /**
   * Every flag is false, so Toothpick never caches or releases the presenter and builds a new one
   * each time it is requested.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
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
}
