/*
 * Builds `AppHashGeneratorImpl` for the Toothpick injector by looking up the `Context` bound under
 * the `ApplicationContext` annotation name in the requesting scope. Every scope and singleton flag
 * reports false, so the instance is created in the scope it is requested from.
 */
package ru.ralvodex.friendsclub.util

import toothpick.Factory
import toothpick.Scope

class AppHashGeneratorImpl__Factory : Factory<ru.ralvodex.friendsclub.util.AppHashGeneratorImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.util.AppHashGeneratorImpl {
    val targetScope = getTargetScope(scope)
    // The string must match the qualifier annotation's fully qualified name, or the lookup will
    // not find the application context binding.
    val param1 = targetScope.getInstance(android.content.Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return ru.ralvodex.friendsclub.util.AppHashGeneratorImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
