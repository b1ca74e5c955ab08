/*
 * Toothpick factory that creates SignatureHelperImpl from the scope's application context.
 */
package ru.ralvodex.friendsclub.repository.authentication

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class SignatureHelperImpl__Factory : Factory<SignatureHelperImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): SignatureHelperImpl {
    val targetScope = getTargetScope(scope)
    // The context is looked up by the ApplicationContext qualifier name, so only a Context bound
    // under that name satisfies it.
    return SignatureHelperImpl(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
  }
}
