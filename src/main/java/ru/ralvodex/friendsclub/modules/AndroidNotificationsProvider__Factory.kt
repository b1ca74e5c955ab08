/*
 * Toothpick factory for AndroidNotificationsProvider that pulls the qualified application Context
 * from the requesting scope and hands it to the constructor.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidNotificationsProvider__Factory : Factory<AndroidNotificationsProvider> {

  override fun createInstance(scope: Scope): AndroidNotificationsProvider {
    val targetScope = getTargetScope(scope)
    // The name string must stay identical to the qualifier annotation's full class name, or the
    // lookup will not find the Context binding.
    return AndroidNotificationsProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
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
