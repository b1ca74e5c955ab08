/*
 * Creates AppReloaderImpl instances for Toothpick: createInstance looks up the qualified Context
 * in the scope it is given and passes it to the constructor. Every annotation query returns false,
 * so Toothpick treats the binding as unscoped and builds a new instance on each request.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class AppReloaderImpl__Factory : Factory<AppReloaderImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.help.mvi.main.AppReloaderImpl {
    val targetScope = getTargetScope(scope)
    // The qualifier string must match the annotation's fully qualified name, or the lookup fails.
    val param1 = targetScope.getInstance<Context>(Context::class.java, "ru.ralvodex.base.core.annotations.ForegroundActivityContext")
    return ru.ralvodex.friendsclub.ui.help.mvi.main.AppReloaderImpl(param1 as Context)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
