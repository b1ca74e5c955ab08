/*
 * Toothpick factory for AnalyticsServiceProvider: it resolves SparApplication from the given scope
 * without a name and passes it to the constructor. Because it returns the scope unchanged and
 * false from every flag, the provider can be created in any scope and is built afresh on each
 * request.
 */
package ru.ralvodex.friendsclub.modules

import ru.ralvodex.friendsclub.SparApplication
import toothpick.Factory
import toothpick.Scope

class AnalyticsServiceProvider__Factory : Factory<AnalyticsServiceProvider> {

  override fun createInstance(scope: Scope): AnalyticsServiceProvider {
    val targetScope = getTargetScope(scope)
    return AnalyticsServiceProvider(targetScope.getInstance(SparApplication::class.java))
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
