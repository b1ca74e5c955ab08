/*
 * Toothpick factory that builds DetailPagerPresenter by fetching its five constructor dependencies
 * from the scope, in constructor order, and casting each one. getTargetScope returns the given
 * scope unchanged, so every lookup happens there. Every annotation query returns false, so the
 * presenter is reported as having no scope, singleton or releasable annotation.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class DetailPagerPresenter__Factory : Factory<DetailPagerPresenter> {

  override fun createInstance(scope: Scope): DetailPagerPresenter {
    val targetScope = getTargetScope(scope)
    return DetailPagerPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,targetScope.getInstance(DetailPagerKey::class.java) as DetailPagerKey,targetScope.getInstance(SaleModel::class.java) as SaleModel,targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,targetScope.getInstance(DynamicLinksCreater::class.java) as DynamicLinksCreater)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
