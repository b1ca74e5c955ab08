/*
 * Builds a SlidePagerPresenter for the Toothpick DI library by pulling each of its six constructor
 * dependencies out of the given scope. createInstance resolves them from whatever getTargetScope
 * returns, which is the caller's own scope. Every has…Annotation flag returns false, so this
 * factory declares no singleton, releasable or scope binding to Toothpick.
 */
package story.pager

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class SlidePagerPresenter__Factory : Factory<SlidePagerPresenter> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The suppression covers the Router cast, whose generic arguments cannot be checked at run time
   * once getInstance has returned.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): SlidePagerPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments follow the presenter's constructor order, and every dependency has a distinct
    // type, so putting them out of order would not compile.
    return SlidePagerPresenter(
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
        targetScope.getInstance(StoriesModel::class.java) as StoriesModel,
        targetScope.getInstance(SlidePagerScreen.Params::class.java) as SlidePagerScreen.Params,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    )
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
