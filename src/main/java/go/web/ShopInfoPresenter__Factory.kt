/*
 * Builds ShopInfoPresenter for the Toothpick injector: createInstance resolves the five
 * constructor dependencies from the scope in constructor order and passes them in. Every
 * annotation query returns false, so no scope, singleton or releasable marking is reported, and
 * getTargetScope resolves from the scope it was given.
 */
package go.web

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class ShopInfoPresenter__Factory : Factory<ShopInfoPresenter> {


  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ShopInfoPresenter {
    val targetScope = getTargetScope(scope)
    // The cast to Router<SparRoute, RouteContext> is unchecked, so its type arguments are not
    // verified at runtime.
    val param1 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val param2 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param3 = targetScope.getInstance(ShopInfoScreen.Params::class.java) as ShopInfoScreen.Params
    val param4 = targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    val param5 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    return ShopInfoPresenter(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
