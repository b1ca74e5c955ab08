/*
 * Builds AppRatePresenter for Toothpick. createInstance resolves each constructor dependency from
 * the given scope and passes them in constructor order. getTargetScope returns the scope
 * unchanged. Every annotation query answers false, so the factory declares no scope, singleton or
 * releasable binding.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.apprate.AppRateModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import toothpick.Factory
import toothpick.Scope

public class AppRatePresenter__Factory : Factory<AppRatePresenter> {
  private val isReleasable = false
  private val hasScopeAnnotation = false
  private val hasSingletonAnnotation = false
  private val hasProvidesSingletonInScopeAnnotation = false

  override fun createInstance(scope: Scope) : AppRatePresenter = getTargetScope(scope).run {
    // Router is looked up by its raw class and then cast to Router<SparRoute, RouteContext>. The
    // cast is unchecked because generic arguments are erased at runtime.
    AppRatePresenter(getInstance(AppSchedulers::class.java), getInstance(Router::class.java) as Router<SparRoute, RouteContext>, getInstance(DeeplinksModel::class.java), getInstance(ProfileModel::class.java), getInstance(AppRateModel::class.java))
  }

  override fun getTargetScope(scope: Scope) : Scope = scope

  override fun hasReleasableAnnotation() : Boolean = isReleasable

  override fun hasScopeAnnotation() : Boolean = hasScopeAnnotation

  override fun hasSingletonAnnotation() : Boolean = hasSingletonAnnotation

  override fun hasProvidesSingletonAnnotation() : Boolean = hasProvidesSingletonInScopeAnnotation

  override fun hasProvidesReleasableAnnotation() : Boolean = false

}
