/*
 * Toothpick factory that builds SparFirebaseMessagingService with its no-argument constructor and
 * then fills its injected field through the member injector, using the given scope unchanged.
 * Every annotation query answers false, so Toothpick keeps no singleton of the service.
 */
package ru.ralvodex.friendsclub.domain.notifications.services

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SparFirebaseMessagingService__Factory : Factory<SparFirebaseMessagingService> {
  private val memberInjector: MemberInjector<SparFirebaseMessagingService> =
      SparFirebaseMessagingService__MemberInjector()

  override fun createInstance(scope: Scope): SparFirebaseMessagingService {
    val targetScope = getTargetScope(scope)
    val sparFirebaseMessagingService = SparFirebaseMessagingService()
    // This is the same injection that Toothpick.inject performs in onCreate.
    memberInjector.inject(sparFirebaseMessagingService, targetScope)
    return sparFirebaseMessagingService
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
