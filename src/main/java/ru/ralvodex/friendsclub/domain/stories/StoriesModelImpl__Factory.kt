/*
 * Toothpick factory that builds StoriesModelImpl. It pulls AppSchedulers, StoriesRepository and
 * DeviceInfo from the scope and passes them to the constructor in that order. No scope or
 * singleton flags are set here, so any reuse of one instance comes from a binding such as the
 * singleton() call in DomainStoriesModule.
 */
package ru.ralvodex.friendsclub.domain.stories

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class StoriesModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl> {
  /**
   * Returns the scope unchanged, so the dependencies resolve in whichever scope asked for the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.stories.StoriesRepository::class.java)
    val param3 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.device.DeviceInfo::class.java)
    return ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl(param1, param2, param3)
  }

  /**
   * This flag and the four below all report false.
   */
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
}
