/*
 * Lets Toothpick build NotificationManagerProvider from the requesting scope, supplying the
 * Context bound under the ApplicationContext qualifier name. Every annotation flag returns false,
 * so this factory declares no scope, singleton or releasable behaviour.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class NotificationManagerProvider__Factory : Factory<NotificationManagerProvider> {
    override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun createInstance(scope: Scope): NotificationManagerProvider {
    val targetScope = getTargetScope(scope)
    // The name string must equal the qualifier used when the Context was bound.
    val param1: Context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return NotificationManagerProvider(param1)
  }
  }
