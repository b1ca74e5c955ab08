/*
 * Installs the wallet history repository and its paging source into a module, both as singletons.
 */
package ru.ralvodex.friendsclub.repository.wallet.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.datasource.OperationsDataSource
import toothpick.config.Module

object WalletHistoryRepositoryBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(WalletHistoryRepository::class.java).to(WalletHistoryRepositoryImpl::class.java).singleton()
        // Bound to itself, so injecting OperationsDataSource in this scope returns one shared
        // source together with its relay.
        module.bind(OperationsDataSource::class.java).singleton()
    }
}
