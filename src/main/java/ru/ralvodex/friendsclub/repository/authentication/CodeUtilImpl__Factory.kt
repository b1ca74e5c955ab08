/*
 * Toothpick factory for CodeUtilImpl with every scoping flag off.
 */
package ru.ralvodex.friendsclub.repository.authentication

import toothpick.Factory
import toothpick.Scope

class CodeUtilImpl__Factory : Factory<CodeUtilImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): CodeUtilImpl {
    // The constructor takes no dependencies, so no scope lookup is needed.
    return CodeUtilImpl()
  }
}
