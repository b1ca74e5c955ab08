/*
 * Creates KeyboardModelImpl directly, because its constructor takes no dependencies, and keeps the
 * given scope unchanged. Every annotation flag returns false, so this factory asks Toothpick for
 * no singleton, scope or releasable handling.
 */
package ru.ralvodex.friendsclub.domain.keyboard

import toothpick.Factory
import toothpick.Scope

class KeyboardModelImpl__Factory : Factory<KeyboardModelImpl> {
  override fun createInstance(scope: Scope): KeyboardModelImpl {
    return KeyboardModelImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
