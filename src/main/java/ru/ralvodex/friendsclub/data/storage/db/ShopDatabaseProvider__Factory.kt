/*
 * Creates ShopDatabaseProvider for the Toothpick container, taking the Context bound under the
 * ApplicationContext annotation name from the requesting scope.
 */
package ru.ralvodex.friendsclub.data.storage.db

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ShopDatabaseProvider__Factory : Factory<ShopDatabaseProvider> {
  /**
   * These flags all report false, so the factory declares no scope, singleton or releasable
   * annotation for this provider.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun createInstance(scope: Scope): ShopDatabaseProvider {
    val context =
        getTargetScope(scope).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext") as
            Context
    return ShopDatabaseProvider(context)
  }

  /**
   * Dependencies resolve in the scope that asked.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
