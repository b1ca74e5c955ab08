/*
 * Builds a SlidePresenter for Toothpick from the AppSchedulers, StoriesModel and
 * SlideScreen.Params bound in the given scope. Every annotation flag is false, so no instance is
 * kept as a singleton or marked releasable, and each call creates a new presenter.
 */
package story

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import toothpick.Factory
import toothpick.Scope

class SlidePresenter__Factory : Factory<SlidePresenter> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All three dependencies must be resolvable from the scope, and each cast assumes that the bound
   * instance has the requested type.
   */
  override fun createInstance(scope: Scope): SlidePresenter {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val storiesModel = targetScope.getInstance(StoriesModel::class.java) as StoriesModel
    val params = targetScope.getInstance(SlideScreen.Params::class.java) as SlideScreen.Params
    return SlidePresenter(appSchedulers, storiesModel, params
    )
  }
}
