/*
 * Sets the service's firebaseMessageProcessor to whatever the scope binds for
 * FirebaseMessageProcessor. Toothpick.inject in onCreate fills the field through this injector.
 */
package ru.ralvodex.friendsclub.domain.notifications.services

import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor

import toothpick.MemberInjector
import toothpick.Scope

class SparFirebaseMessagingService__MemberInjector : MemberInjector<SparFirebaseMessagingService> {
  override fun inject(target: SparFirebaseMessagingService, scope: Scope) {
    target.firebaseMessageProcessor = (scope.getInstance(FirebaseMessageProcessor::class.java) as FirebaseMessageProcessor)
  }
}
