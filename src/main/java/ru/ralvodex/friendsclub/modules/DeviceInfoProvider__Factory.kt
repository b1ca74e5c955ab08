/*
 * Toothpick factory for DeviceInfoProvider that looks up, in the incoming scope, the Context bound
 * under the ApplicationContext qualifier's full class name and builds the provider from it.
 * Because every flag is false, a new unscoped provider is made for each request.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DeviceInfoProvider__Factory : Factory<DeviceInfoProvider> {

  override fun createInstance(scope: Scope): DeviceInfoProvider {
    val targetScope = getTargetScope(scope)
    return DeviceInfoProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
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
