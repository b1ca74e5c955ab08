/*
 * Tells Toothpick how to build SmsCodeVerificatorProvider, pulling the qualified Context from the
 * scope it is asked in.
 */
package smsverification

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class SmsCodeVerificatorProvider__Factory : Factory<SmsCodeVerificatorProvider> {
  override fun createInstance(scope: Scope): SmsCodeVerificatorProvider {
    val targetScope = getTargetScope(scope)
    // Looks up the Context bound under the ApplicationContext qualifier name, which must exist in
    // this scope or one of its parents.
    val context = targetScope.getInstance<Context>(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    return SmsCodeVerificatorProvider(context)
  }

  /**
   * Resolves in the requesting scope itself rather than in a dedicated annotated scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so the provider is neither scoped, singleton nor
   * releasable, and each request builds a new one.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
