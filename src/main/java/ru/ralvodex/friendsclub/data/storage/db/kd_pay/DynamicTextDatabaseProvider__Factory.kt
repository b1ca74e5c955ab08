/*
 * Creates DynamicTextDatabaseProvider for the injection scope and passes it the Context bound
 * under the ApplicationContext qualifier. Every annotation check returns false, so the scope
 * treats the provider as unscoped and not a singleton.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay

import android.content.Context

import toothpick.Factory
import toothpick.Scope

@SuppressWarnings(value = ["unchecked", "deprecation", "UNUSED_ANONYMOUS_PARAMETER", "ProtectedMemberInFinalClass"])
class DynamicTextDatabaseProvider__Factory : Factory<DynamicTextDatabaseProvider> {
  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun createInstance(scope: Scope) : DynamicTextDatabaseProvider {
    // The Context is looked up by the qualifier's full class name, so only a Context bound with
    // that qualifier is used.
    val target_context : Context = getTargetScope(scope).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext") as Context
    return DynamicTextDatabaseProvider(
      context = target_context
    )
  }
}
