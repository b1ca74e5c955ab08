/*
 * Builds a PreferredPresenter for the Toothpick dependency-injection framework by resolving each
 * constructor argument from the scope it is given. createInstance gets its scope from
 * getTargetScope, which returns the passed scope unchanged. It then looks up eight dependencies by
 * class and passes them to the constructor in order. The annotation flags all return false, so the
 * factory reports no scope, singleton or releasable annotation.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

public class PreferredPresenter__Factory : Factory<PreferredPresenter> {
  public override fun createInstance(scope: Scope): PreferredPresenter {
    val appSchedulers = getTargetScope(scope).getInstance(AppSchedulers::class.java) as AppSchedulers
    // The String is looked up by class alone, with no name, so scopeName is whatever unnamed
    // String binding the scope holds.
    val scopeName = getTargetScope(scope).getInstance(String::class.java) as String
    // The cast to Router<SparRoute, RouteContext> is unchecked because generic arguments are
    // erased at runtime, so a router bound with other type arguments would fail only when it is
    // used.
    val router = getTargetScope(scope).getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val saleModel = getTargetScope(scope).getInstance(SaleModel::class.java) as SaleModel
    val resourceReader = getTargetScope(scope).getInstance(ResourceReader::class.java) as ResourceReader
    val analyticsService = getTargetScope(scope).getInstance(AnalyticsService::class.java) as AnalyticsService
    val tabChangeModel = getTargetScope(scope).getInstance(TabChangeModel::class.java) as TabChangeModel
    val deeplinksModel = getTargetScope(scope).getInstance(DeeplinksModel::class.java) as DeeplinksModel
    // The arguments are positional, so their order must match the PreferredPresenter constructor;
    // swapping two of the same type would still compile.
    return PreferredPresenter(appSchedulers, scopeName, router, saleModel, resourceReader, analyticsService, tabChangeModel, deeplinksModel)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
