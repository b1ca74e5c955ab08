/*
 * Toothpick factory that builds `SbpErrorPresenter` by resolving its constructor arguments from
 * the scope it is given.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

// This code is generated. Do not modify!
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public class SbpErrorPresenter__Factory : Factory<SbpErrorPresenter> {
  public override fun createInstance(scope: Scope): SbpErrorPresenter {
    val targetScope = getTargetScope(scope)
    return SbpErrorPresenter(
        schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    )
  }

  /**
   * Resolves from the calling scope itself, since no scope annotation applies.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All annotation flags are false, so instances are neither singletons nor releasable, nor bound
   * to a scope.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
