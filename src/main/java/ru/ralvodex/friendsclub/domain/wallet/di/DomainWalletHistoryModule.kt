/*
 * Copies the wallet-history repository bindings into this module, then binds WalletHistoryModel to
 * WalletHistoryModelImpl under the name wallet_history, as one shared instance per scope that
 * installs the module.
 */
package ru.ralvodex.friendsclub.domain.wallet.di

import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModelImpl
import ru.ralvodex.friendsclub.repository.wallet.di.WalletHistoryRepositoryBinding
import toothpick.config.Module

class DomainWalletHistoryModule : Module() {
    init {
        WalletHistoryRepositoryBinding.bindInto(this)
        bind(WalletHistoryModel::class.java)
            .withName("wallet_history")
            .to(WalletHistoryModelImpl::class.java)
            .singleton()
    }
}
