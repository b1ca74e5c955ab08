/*
 * Toothpick factory for AppSchedulersProvider. Because the constructor takes no arguments,
 * createInstance ignores the scope and never calls getTargetScope. The false flags leave the
 * provider unscoped and non-singleton.
 */
package ru.ralvodex.friendsclub.modules

import toothpick.Factory
import toothpick.Scope

class AppSchedulersProvider__Factory : Factory<AppSchedulersProvider> {

  override fun createInstance(scope: Scope): AppSchedulersProvider {
    return AppSchedulersProvider()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
