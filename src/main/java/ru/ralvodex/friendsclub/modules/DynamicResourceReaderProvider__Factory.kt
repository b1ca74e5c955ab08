/*
 * Lets Toothpick build DynamicResourceReaderProvider from a scope. createInstance resolves the
 * target scope, looks up the Context by the ApplicationContext qualifier name and the
 * DynamicTextDatabase by type, and passes them to the constructor in declared order. Every
 * annotation flag returns false, so this factory declares no scope, singleton or releasable
 * behaviour.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import toothpick.Factory
import toothpick.Scope

class DynamicResourceReaderProvider__Factory : Factory<DynamicResourceReaderProvider> {
    /**
     * Returns the scope it is given, so dependencies resolve from whichever scope requested the
     * instance.
     */
    override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun createInstance(scope: Scope): DynamicResourceReaderProvider {
    val targetScope = getTargetScope(scope)
    // The qualifier is given as the annotation's fully qualified name, which must match the name
    // the Context was bound under.
    val param1: Context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    val param2: DynamicTextDatabase = targetScope.getInstance(DynamicTextDatabase::class.java)
    return DynamicResourceReaderProvider(param1, param2)
  }
  }
