/*
 * Toothpick factory that builds a new AndroidPhoneCallManager from the Context bound under the
 * ForegroundActivityContext name in the requesting scope. Every annotation query returns false, so
 * the instance is neither scoped nor kept as a singleton.
 */
package ru.ralvodex.friendsclub.ui.core.phone

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidPhoneCallManager__Factory: Factory<AndroidPhoneCallManager> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): AndroidPhoneCallManager {
    val target_scope = getTargetScope(scope)
    return AndroidPhoneCallManager(target_scope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
