/*
 * Toothpick factory that builds MoneyToTextTransformerImpl, taking its ResourceReader from the
 * scope it is given.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import toothpick.Factory
import toothpick.Scope

class MoneyToTextTransformerImpl__Factory : Factory<MoneyToTextTransformerImpl> {
  override fun createInstance(scope: Scope): MoneyToTextTransformerImpl {
    // getTargetScope returns the passed scope itself, so the dependency must be resolvable from
    // the caller's scope.
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl(
      targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
      )
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every annotation flag is false, which leaves the instance unscoped.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
