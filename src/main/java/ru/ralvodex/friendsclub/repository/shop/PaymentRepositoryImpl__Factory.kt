/*
 * Creates a PaymentRepositoryImpl for Toothpick, resolving the WestpowerApi bound under "Online"
 * from the given scope to match the @Named qualifier on its constructor.
 */
package ru.ralvodex.friendsclub.repository.shop

import toothpick.Factory
import toothpick.Scope

class PaymentRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl(westpowerApi = targetScope.getInstance<ru.ralvodex.friendsclub.data.network.api.WestpowerApi>(ru.ralvodex.friendsclub.data.network.api.WestpowerApi::class.java, "Online"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag reports false, so this factory declares no singleton, scope or
   * releasable handling for the instance it builds.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
