/*
 * Toothpick factory that builds LocalDateToShippingDateUiTransformerImpl with no dependencies.
 * Every scope, singleton and releasable flag reports false, so each request yields a new instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [LocalDateToShippingDateUiTransformerImpl].
 */
class LocalDateToShippingDateUiTransformerImpl__Factory : Factory<LocalDateToShippingDateUiTransformerImpl> {
  /**
   * The scope is never consulted, because the constructor takes no arguments.
   */
  override fun createInstance(scope: Scope): LocalDateToShippingDateUiTransformerImpl {
    return LocalDateToShippingDateUiTransformerImpl()
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
