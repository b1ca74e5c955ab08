/*
 * Toothpick factory that builds an AndroidSettingsOpener from the Context bound under the
 * ForegroundActivityContext name in the given scope. It uses that scope directly, and every
 * annotation check returns false, so each request creates a new instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidSettingsOpener__Factory : Factory<AndroidSettingsOpener> {
  override fun createInstance(scope: Scope): AndroidSettingsOpener {
    // The qualifier string must equal the annotation's full class name, or the lookup finds no
    // binding.
    val context = getTargetScope(scope).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ForegroundActivityContext") as Context
    return AndroidSettingsOpener(context)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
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
}
