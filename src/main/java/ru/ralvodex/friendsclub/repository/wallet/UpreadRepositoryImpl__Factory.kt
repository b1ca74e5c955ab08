/*
 * Lets Toothpick build UpreadRepositoryImpl: createInstance resolves AppSchedulers and WalletRx
 * from the target scope and passes them to the constructor in that order.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx
import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class UpreadRepositoryImpl__Factory : Factory<UpreadRepositoryImpl> {

  override fun createInstance(scope: Scope): UpreadRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(WalletRx::class.java) as WalletRx
    return UpreadRepositoryImpl(param1, param2)
  }


  /**
   * Every annotation flag returns false, so this factory marks the instance as neither scoped,
   * singleton nor releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Dependencies are resolved from the very scope the instance is requested in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
