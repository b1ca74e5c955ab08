/*
 * Creates SparApiGateImpl for Toothpick from the SparApi and SessionPersistence found in the scope
 * that asks for it. It uses that scope unchanged and reports no singleton, scope or releasable
 * annotation, so the factory itself does no caching.
 */
package ru.ralvodex.friendsclub.data.network.servers

import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import toothpick.Factory
import toothpick.Scope

class SparApiGateImpl__Factory : Factory<SparApiGateImpl> {
  override fun createInstance(scope: Scope): SparApiGateImpl {
    val targetScope = getTargetScope(scope)
    return SparApiGateImpl(
        targetScope.getInstance(SparApi::class.java),
        targetScope.getInstance(SessionPersistence::class.java))
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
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
