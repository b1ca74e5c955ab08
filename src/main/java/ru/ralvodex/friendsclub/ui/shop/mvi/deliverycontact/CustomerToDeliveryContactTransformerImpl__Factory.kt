/*
 * Toothpick factory for CustomerToDeliveryContactTransformerImpl. createInstance takes the target
 * scope, resolves ResourceReader and then PhoneFormatter from it, and passes both to the
 * constructor in that order. Each annotation query returns false, so the factory reports the type
 * as neither scoped, singleton nor releasable.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.core.util.resources.ResourceReader

import toothpick.Factory
import toothpick.Scope

internal class CustomerToDeliveryContactTransformerImpl__Factory : Factory<CustomerToDeliveryContactTransformerImpl> {

  /**
   * The target scope is the caller's scope itself, so both dependencies resolve there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): CustomerToDeliveryContactTransformerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance<ResourceReader>(ResourceReader::class.java)
    val param2 = targetScope.getInstance<PhoneFormatter>(PhoneFormatter::class.java)
    return CustomerToDeliveryContactTransformerImpl(param1, param2)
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
