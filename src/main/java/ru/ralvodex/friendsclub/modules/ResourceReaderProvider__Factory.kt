/*
 * Lets Toothpick build ResourceReaderProvider by resolving the Context under the
 * ApplicationContext qualifier name from the requesting scope. All flags return false, so the
 * provider is neither scoped nor a singleton through this factory.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ResourceReaderProvider__Factory : Factory<ResourceReaderProvider> {
    override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun createInstance(scope: Scope): ResourceReaderProvider {
    val targetScope = getTargetScope(scope)
    // The qualifier string must match the name the application Context was bound under.
    val param1: Context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return ResourceReaderProvider(param1)
  }
  }
