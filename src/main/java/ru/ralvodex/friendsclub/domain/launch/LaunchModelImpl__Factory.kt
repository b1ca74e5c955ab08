/*
 * Builds a LaunchModelImpl for Toothpick by asking the given scope for each of its six constructor
 * dependencies by class and passing them by name. Every annotation flag reports false and the
 * target scope is the scope passed in, so each call creates a fresh instance resolved from that
 * scope.
 */
package ru.ralvodex.friendsclub.domain.launch

import toothpick.Factory
import toothpick.Scope

public class LaunchModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl> {
  override public fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl(
        repository = targetScope.getInstance(ru.ralvodex.friendsclub.repository.launch.LaunchRepository::class.java),
        appInfo = targetScope.getInstance(ru.ralvodex.base.domain.core.util.app.AppInfo::class.java),
        deviceInfo = targetScope.getInstance(ru.ralvodex.base.domain.core.util.device.DeviceInfo::class.java),
        referrerPersistence = targetScope.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence::class.java),
        lastTokenUpdateVersionPersistence = targetScope.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistence::class.java),
        appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)    )
  }

  /**
   * All five flags are false: no scope, singleton or releasable marking applies to LaunchModelImpl
   * here.
   */
  override public fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override public fun hasScopeAnnotation(): Boolean {
    return false
  }

  override public fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the scope unchanged, so createInstance resolves dependencies from the caller's scope.
   */
  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
