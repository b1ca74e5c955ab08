/*
 * Lets Toothpick build FirebaseMessageProcessorProvider by fetching a NotificationManager from the
 * requesting scope and handing it to the constructor. All flags return false, so no scope or
 * singleton behaviour is declared.
 */
package ru.ralvodex.friendsclub.modules

import android.app.NotificationManager
import toothpick.Factory
import toothpick.Scope

class FirebaseMessageProcessorProvider__Factory : Factory<FirebaseMessageProcessorProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun createInstance(scope: Scope): FirebaseMessageProcessorProvider {
    val targetScope = getTargetScope(scope)
    // Looked up by type with no qualifier name, so an unnamed NotificationManager binding is what
    // resolves here.
    val param1: NotificationManager = targetScope.getInstance(NotificationManager::class.java)
    return FirebaseMessageProcessorProvider(param1)
  }
  }
