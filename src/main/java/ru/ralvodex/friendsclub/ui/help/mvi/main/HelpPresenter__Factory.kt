/*
 * Toothpick factory that builds HelpPresenter. It resolves the five constructor dependencies from
 * the given scope and passes them in declaration order. Every annotation check returns false, so
 * the presenter is not treated as scoped, singleton or releasable.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import toothpick.Factory
import toothpick.Scope

class HelpPresenter__Factory : Factory<HelpPresenter> {
  override fun hasReleasableAnnotation(): Boolean {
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun createInstance(scope: Scope): HelpPresenter {
    // getTargetScope returns its argument, so this local, which shadows the parameter, is the
    // caller's own scope.
    val scope = getTargetScope(scope)
    val schedulers = scope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    // The router is looked up by its raw class, so the cast to the generic Router type is
    // unchecked at runtime.
    val router = scope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    val params = scope.getInstance(ru.ralvodex.friendsclub.ui.help.mvi.main.HelpScreen.Params::class.java) as ru.ralvodex.friendsclub.ui.help.mvi.main.HelpScreen.Params
    val model = scope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    val manager = scope.getInstance(ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager::class.java) as ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
    // Argument order must match the HelpPresenter constructor.
    return HelpPresenter(schedulers, router, params, model, manager)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
