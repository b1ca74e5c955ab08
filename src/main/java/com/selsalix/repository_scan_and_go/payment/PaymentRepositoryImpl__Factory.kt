/*
 * Creates PaymentRepositoryImpl for Toothpick. It fetches ScanGoApi from the scope returned by
 * getTargetScope and passes it as the named argument api.
 */
package com.selsalix.repository_scan_and_go.payment

import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import toothpick.Factory
import toothpick.Scope

class PaymentRepositoryImpl__Factory : Factory<PaymentRepositoryImpl> {
  override fun createInstance(scope: Scope): PaymentRepositoryImpl {
    return PaymentRepositoryImpl(
      api = getTargetScope(scope).getInstance(ScanGoApi::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag is false, which matches PaymentRepositoryImpl having no scope, singleton or
   * releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
