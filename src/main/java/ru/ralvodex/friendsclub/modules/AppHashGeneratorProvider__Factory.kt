/*
 * Toothpick factory for AppHashGeneratorProvider: createInstance asks the target scope, which is
 * the incoming scope itself, for the Context bound under the ApplicationContext qualifier name,
 * then builds the provider from it.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AppHashGeneratorProvider__Factory : Factory<AppHashGeneratorProvider> {

  override fun createInstance(scope: Scope): AppHashGeneratorProvider {
    val targetScope = getTargetScope(scope)
    return AppHashGeneratorProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The flags are all false, so no scope or singleton handling applies and each injection gets a
   * new provider.
   */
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
