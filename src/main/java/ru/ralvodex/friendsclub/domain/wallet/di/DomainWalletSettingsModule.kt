/*
 * Adds the wallet-settings repository bindings, then binds WalletSettingsModel to
 * WalletSettingModelImpl as a singleton named wallet_settings; an injection point must use that
 * exact name to receive it.
 */
package ru.ralvodex.friendsclub.domain.wallet.di

import ru.ralvodex.friendsclub.domain.wallet.WalletSettingModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.repository.wallet.di.WalletSettingsRepositoryBinding
import toothpick.config.Module

class DomainWalletSettingsModule: Module() {
    init {
        WalletSettingsRepositoryBinding.bindInto(this)
        bind(WalletSettingsModel::class.java)
            .withName("wallet_settings")
            .to(WalletSettingModelImpl::class.java)
            .singleton()
    }
}
