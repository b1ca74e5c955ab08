/*
 * Builds ShopsRepositoryImpl for Toothpick with no scope, singleton or releasable flags set, so
 * each createInstance call constructs a new repository from the SparApiGate resolved in the given
 * scope.
 */
package ru.ralvodex.friendsclub.repository.shops

import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ShopsRepositoryImpl__Factory : Factory<ShopsRepositoryImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Dependencies are resolved in the caller's own scope, not in a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every call yields a fresh repository whose shop cache starts empty.
   */
  override fun createInstance(scope: Scope): ShopsRepositoryImpl {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance<SparApiGate>(SparApiGate::class.java)
      val ShopsRepositoryImpl = ShopsRepositoryImpl(
          param1
      )
      return ShopsRepositoryImpl
  }
}
