/*
 * Lets the Toothpick DI library build a BankBindingModelImpl: createInstance resolves an
 * AppSchedulers and a BankBindingRepository from the given scope and passes them to the
 * constructor in that order.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepository
import toothpick.Factory
import toothpick.Scope

class BankBindingModelImpl__Factory : Factory<BankBindingModelImpl> {

  override fun createInstance(scope: Scope): BankBindingModelImpl {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val repositoriesBankBindingRepository =
      targetScope.getInstance(BankBindingRepository::class.java) as BankBindingRepository
    return ru.ralvodex.friendsclub.domain.wallet.BankBindingModelImpl(
        appSchedulers,
        repositoriesBankBindingRepository
    )
  }

  /**
   * Returns the scope it is given, so both dependencies resolve from the caller's scope rather
   * than from a parent or named scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
