/*
 * Builds CouponPresenter for the Toothpick injector: createInstance looks up each constructor
 * dependency in the given scope by its class and passes them in the constructor's order. Every
 * annotation check answers false and the target scope is the scope passed in, so this factory asks
 * for no caching and no binding to another scope.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class CouponPresenter__Factory() : Factory<CouponPresenter> {
  override fun createInstance(scope: Scope): CouponPresenter {
    val targetScope = getTargetScope(scope)
    val params = targetScope.getInstance(CouponScreen.Params::class.java) as CouponScreen.Params
    val modelTickets = targetScope.getInstance(ModelTickets::class.java) as ModelTickets
    val connectivityService = targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    // Router is looked up by its raw class, so the generic arguments cannot be checked at run time
    // and the cast relies on the scope's binding.
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    return CouponPresenter(params, modelTickets, connectivityService, router, schedulers, resourceReader)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
