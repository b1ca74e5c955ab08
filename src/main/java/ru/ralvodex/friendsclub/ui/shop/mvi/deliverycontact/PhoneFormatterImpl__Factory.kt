/*
 * Toothpick factory that builds PhoneFormatterImpl through its no-argument constructor. It reports
 * no scope, singleton or releasable annotation, and it returns the requesting scope as its target,
 * so the instance is not bound to any particular scope.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import toothpick.Factory
import toothpick.Scope

internal class PhoneFormatterImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.PhoneFormatterImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.PhoneFormatterImpl {
    // Nothing is read from the scope because the constructor takes no dependencies.
    val phoneFormatterImpl = ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.PhoneFormatterImpl()
    return phoneFormatterImpl
  }
  override fun getTargetScope(scope: Scope): Scope {
    // Returns the caller's scope unchanged, which fits hasScopeAnnotation returning false.
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

 }
