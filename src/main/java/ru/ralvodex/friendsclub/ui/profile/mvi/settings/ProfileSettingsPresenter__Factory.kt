/*
 * A Toothpick factory that builds a ProfileSettingsPresenter by pulling its eight dependencies
 * from the injection scope. createInstance resolves each dependency by class and passes them in
 * the order the presenter's constructor takes them. The flag methods report that no scope,
 * singleton or releasable annotation applies.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class ProfileSettingsPresenter__Factory : Factory<ProfileSettingsPresenter> {
  /**
   * The presenter is built in the scope it was requested from, because no scope annotation binds
   * it elsewhere.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The Router cast is unchecked, since the class key cannot carry its Route and RouteContext type
   * arguments. The other casts only narrow the returned instance.
   */
  override fun createInstance(scope: Scope): ProfileSettingsPresenter {
    val targetScope = getTargetScope(scope)
    return ProfileSettingsPresenter(
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
        targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
        targetScope.getInstance(ProfileUpdateModel::class.java) as ProfileUpdateModel,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        targetScope.getInstance(SettingsOpener::class.java) as SettingsOpener,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService)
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

  /**
   * With both singleton flags false, this factory does not mark the presenter to be kept as a
   * singleton.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
