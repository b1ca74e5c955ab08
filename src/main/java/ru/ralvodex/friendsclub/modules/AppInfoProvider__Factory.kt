/*
 * Toothpick factory for AppInfoProvider that resolves, from the passed scope, the Context bound
 * under the ApplicationContext qualifier's class name and constructs the provider with it. All
 * flag methods return false, so the provider is unscoped and rebuilt on each request.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AppInfoProvider__Factory : Factory<AppInfoProvider> {

  override fun createInstance(scope: Scope): AppInfoProvider {
    val targetScope = getTargetScope(scope)
    return AppInfoProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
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
