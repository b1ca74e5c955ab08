/*
 * Creates PaymentMethodToUiTransformerImpl for Toothpick with a ResourceReader taken from the
 * given scope. Because every flag method returns false, Toothpick neither scopes nor caches the
 * result, so each request yields a new transformer.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import toothpick.Factory
import toothpick.Scope

class PaymentMethodToUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    return ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl(param1)
  }

  /**
   * Because the incoming scope is returned, ResourceReader must be resolvable from it or from one
   * of its parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
