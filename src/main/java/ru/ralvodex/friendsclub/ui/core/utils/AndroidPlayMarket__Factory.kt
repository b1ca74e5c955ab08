/*
 * Creates AndroidPlayMarket for Toothpick. Every annotation check answers false, and each
 * createInstance call builds a new instance from the Context bound in the scope under the
 * ForegroundActivityContext name.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidPlayMarket__Factory : Factory<ru.ralvodex.friendsclub.ui.core.utils.AndroidPlayMarket> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.core.utils.AndroidPlayMarket {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java, "ru.ralvodex.base.core.annotations.ForegroundActivityContext") as Context
    val ru_ralvodex_friendsclub_ui_core_utils_AndroidPlayMarket = ru.ralvodex.friendsclub.ui.core.utils.AndroidPlayMarket(param1)
    return ru_ralvodex_friendsclub_ui_core_utils_AndroidPlayMarket
  }

  /**
   * The requesting scope is used unchanged, so the context comes from whichever scope asks for the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
