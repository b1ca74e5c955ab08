/*
 * Toothpick factory for DeviceInfoInterceptor: createInstance asks the scope for a Context bound
 * under the ApplicationContext qualifier name and passes it on. All annotation checks return
 * false, so each request builds a new interceptor, which also recomputes its encoded header.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DeviceInfoInterceptor__Factory : Factory<DeviceInfoInterceptor> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): DeviceInfoInterceptor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return DeviceInfoInterceptor(param1)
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
