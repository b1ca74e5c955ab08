/*
 * Toothpick factory that builds SelvaNexPresenter in the scope it is asked from, taking the
 * schedulers, the router and the dynamic text reader from that same scope. All annotation flags
 * are false, so no singleton, releasable or scope rule applies.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class SelvaNexPresenter__Factory : Factory<SelvaNexPresenter> {
  override fun createInstance(scope: Scope): SelvaNexPresenter {
    val targetScope = getTargetScope(scope)
    // The router is fetched by its raw class and cast to the generic type; the type arguments are
    // not checked at run time.
    return SelvaNexPresenter(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
      targetScope.getInstance(DynamicResourceReader::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
