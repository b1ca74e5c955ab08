/*
 * Creates ManzanaRepositoryImpl for Toothpick. It fetches ScanGoApi from the scope returned by
 * getTargetScope and passes it as the named argument api.
 */
package com.selsalix.repository_scan_and_go.manzana_controller

import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import toothpick.Factory
import toothpick.Scope

class ManzanaRepositoryImpl__Factory : Factory<ManzanaRepositoryImpl> {
  override fun createInstance(scope: Scope): ManzanaRepositoryImpl {
    return ManzanaRepositoryImpl(
      api = getTargetScope(scope).getInstance(ScanGoApi::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag is false, which matches ManzanaRepositoryImpl having no scope, singleton or
   * releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
