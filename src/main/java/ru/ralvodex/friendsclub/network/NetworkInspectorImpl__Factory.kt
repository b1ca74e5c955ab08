/*
 * Toothpick factory that builds NetworkInspectorImpl from a Context it resolves in the scope it is
 * given. Every annotation query returns false, and the target scope is the scope passed in, so the
 * factory declares no singleton, releasable or scope binding.
 */
package ru.ralvodex.friendsclub.network

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class NetworkInspectorImpl__Factory : Factory<NetworkInspectorImpl> {
  override fun createInstance(scope: Scope): NetworkInspectorImpl {
    val targetScope = getTargetScope(scope)
    val context: Context = targetScope.getInstance(Context::class.java)
    return NetworkInspectorImpl(context)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
