/*
 * Builds NotificationsModelImpl for Toothpick from the notifications repository, the push-setting
 * repository and AppSchedulers, all looked up in the requesting scope. Every annotation flag is
 * false and no module here binds it as a singleton, so each injection may get a new instance.
 */
package ru.ralvodex.friendsclub.domain.notifications

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class NotificationsModelImpl__Factory : Factory<NotificationsModelImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): NotificationsModelImpl {
    val targetScope = getTargetScope(scope)
    // Arguments follow constructor order, and a missing binding for any of the three makes
    // creation fail.
    return NotificationsModelImpl(targetScope.getInstance(ru.ralvodex.friendsclub.repository.notifications.NotificationsRepository::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository::class.java), targetScope.getInstance(AppSchedulers::class.java))
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
