/*
 * Maps WalletRepository to WalletRepositoryImpl as a singleton in the supplied module, giving one
 * shared instance for each scope that installs it.
 */
package ru.ralvodex.friendsclub.repository.wallet.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.wallet.WalletRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import toothpick.config.Module

object WalletRepositoryBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(WalletRepository::class.java).to(WalletRepositoryImpl::class.java).singleton()
    }
}
