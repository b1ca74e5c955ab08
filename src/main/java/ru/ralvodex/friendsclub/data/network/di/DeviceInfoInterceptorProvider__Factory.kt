/*
 * Builds DeviceInfoInterceptorProvider for Toothpick, fetching Context from the scope under the
 * ApplicationContext qualifier.
 */
package ru.ralvodex.friendsclub.data.network.di

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DeviceInfoInterceptorProvider__Factory : Factory<DeviceInfoInterceptorProvider> {
  override fun createInstance(scope: Scope): DeviceInfoInterceptorProvider {
    val targetScope = getTargetScope(scope)
    // The qualifier's full class name serves as the binding name, so Context must be bound under
    // that exact name; an unnamed Context binding is not used.
    val param0 = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return DeviceInfoInterceptorProvider(
    	param0
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five return false, so only the binding decides scoping.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
