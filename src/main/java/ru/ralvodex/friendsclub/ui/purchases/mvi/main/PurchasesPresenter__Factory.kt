/*
 * A Toothpick factory that builds a PurchasesPresenter by looking up its five constructor
 * dependencies in the given scope and casting each result. These are schedulers, the purchases
 * model, the keyboard model, the resource reader and analytics. Lookups happen in that scope
 * unchanged. Every annotation query answers false, so no scope, singleton or releasable rule is
 * declared for the presenter.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class PurchasesPresenter__Factory : Factory<PurchasesPresenter> {
  override fun createInstance(scope: Scope): PurchasesPresenter {
    // Shadows the parameter; since getTargetScope returns its argument, it is the same scope.
    val scope = getTargetScope(scope)
    return PurchasesPresenter(scope.getInstance(AppSchedulers::class.java) as AppSchedulers, scope.getInstance(PurchasesModel::class.java) as PurchasesModel, scope.getInstance(KeyboardModel::class.java) as KeyboardModel, scope.getInstance(ResourceReader::class.java) as ResourceReader, scope.getInstance(AnalyticsService::class.java) as AnalyticsService)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
