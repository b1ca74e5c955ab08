/*
 * Toothpick factory that builds StatusMapperImpl by pulling a ResourceReader from the given scope
 * and passing it to the constructor. Every annotation query answers false, and the target scope is
 * the requesting scope itself, so each call constructs a new instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper

import toothpick.Factory
import toothpick.Scope

class StatusMapperImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapperImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapperImpl {
    // A ResourceReader must be resolvable from this scope for creation to succeed.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
    return ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapperImpl(param1)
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
