/*
 * Toothpick factory that builds TokenPersistenceImpl through its no-argument constructor and
 * ignores the scope it is given.
 */
package ru.ralvodex.friendsclub.data.messaging

import toothpick.Factory
import toothpick.Scope

class TokenPersistenceImpl__Factory : Factory<TokenPersistenceImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Every annotation check returns false and the target scope is the one passed in, so each
   * injection gets a fresh, unscoped instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): TokenPersistenceImpl {
    return TokenPersistenceImpl()

  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
