/*
 * Binds WalletSettingsRepository to WalletSettingsRepositoryImpl as a singleton in the given
 * module, so all consumers within the scope holding that module share one instance.
 */
package ru.ralvodex.friendsclub.repository.wallet.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl
import toothpick.config.Module

object WalletSettingsRepositoryBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(WalletSettingsRepository::class.java).to(WalletSettingsRepositoryImpl::class.java).singleton()
    }
}
