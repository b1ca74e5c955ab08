/*
 * Toothpick factory that builds SparDownloadManagerImpl from the application Context found in the
 * requesting scope. Every flag method returns false, so each request yields a new instance that is
 * neither scoped nor a singleton.
 */
package ru.ralvodex.friendsclub.lib.downloadmanager

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class SparDownloadManagerImpl__Factory : Factory<SparDownloadManagerImpl> {

  override fun createInstance(scope: Scope): SparDownloadManagerImpl {
    val targetScope = getTargetScope(scope)
    // The lookup name is the qualifier annotation's full class name, so a Context must be bound
    // under exactly that name in this scope or an ancestor.
    val context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    val sparDownloadManagerImpl = SparDownloadManagerImpl(context)
    return sparDownloadManagerImpl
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
