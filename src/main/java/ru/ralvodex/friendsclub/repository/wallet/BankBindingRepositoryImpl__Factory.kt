/*
 * Toothpick factory for BankBindingRepositoryImpl. It resolves five dependencies from the given
 * scope and passes them to the constructor in this order: the wallet SDK, the schedulers, the
 * phone persistence, the bank account persistence and the database. Every annotation check returns
 * false, so the factory asks for no scope, singleton or releasable handling.
 */
package ru.ralvodex.friendsclub.repository.wallet

import com.galnedex.wallet.rx.WalletRx
import db.AppDatabase
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.WalletBankAccountPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistence
import toothpick.Factory
import toothpick.Scope

class BankBindingRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl {
    // getTargetScope returns the scope as given, so all five lookups resolve in the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(WalletRx::class.java) as WalletRx
    val param2 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param3 = targetScope.getInstance(WalletPhonePersistence::class.java) as WalletPhonePersistence
    val param4 = targetScope.getInstance(WalletBankAccountPersistence::class.java) as WalletBankAccountPersistence
    // Each lookup is cast to its declared type, so the constructor receives the parameters in
    // exactly the order it declares them.
    val param5 = targetScope.getInstance(AppDatabase::class.java) as AppDatabase
    return ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl(param1, param2, param3, param4, param5)
  }
}
