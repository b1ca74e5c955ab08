/*
 * Builds WalletHistoryModelImpl for Toothpick: createInstance resolves the three constructor
 * dependencies from the target scope and passes them in the constructor's order.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepository
import ru.ralvodex.friendsclub.repository.wallet.datasource.OperationsDataSource
import toothpick.Factory
import toothpick.Scope

internal class WalletHistoryModelImpl__Factory : Factory<WalletHistoryModelImpl> {

  /**
   * Every annotation flag below is false; DomainWalletHistoryModule's singleton binding is what
   * keeps one WalletHistoryModelImpl per installing scope.
   */
  override fun createInstance(scope: Scope): WalletHistoryModelImpl {
    // getTargetScope returns the given scope unchanged, so dependencies are looked up from the
    // scope being asked.
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val walletHistoryRepository =
      targetScope.getInstance(WalletHistoryRepository::class.java) as WalletHistoryRepository
    val operationsDataSource =
      targetScope.getInstance(OperationsDataSource::class.java) as OperationsDataSource
    return ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModelImpl(
        appSchedulers,
        walletHistoryRepository,
        operationsDataSource
    )
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
