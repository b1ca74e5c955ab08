/*
 * Toothpick factory that builds a new transformer on each request, with no dependencies. It keeps
 * the scope it is given, and every annotation flag is false. So no instance is cached as a
 * singleton, marked releasable or tied to a scope.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers

import toothpick.Factory
import toothpick.Scope

class UserProfileAndMajorityToUiTransformerImpl__Factory : Factory<UserProfileAndMajorityToUiTransformerImpl> {
  override fun createInstance(scope: Scope): UserProfileAndMajorityToUiTransformerImpl {
    return UserProfileAndMajorityToUiTransformerImpl()
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
 }
