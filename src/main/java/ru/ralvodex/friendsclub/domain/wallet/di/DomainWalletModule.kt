/*
 * Adds the wallet repository and biometric repository bindings into this module and binds
 * WalletModel to WalletModelImpl as a singleton named wallet, the name
 * BankBindingInterceptor__Factory asks for.
 */
package ru.ralvodex.friendsclub.domain.wallet.di

import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModelImpl
import ru.ralvodex.friendsclub.repositories.biometric.di.RepositoriesBiometricBindings
import ru.ralvodex.friendsclub.repository.wallet.di.WalletRepositoryBinding
import toothpick.config.Module

class DomainWalletModule: Module() {
    init {
        WalletRepositoryBinding.bindInto(this)
        RepositoriesBiometricBindings.bindInto(this)
        bind(WalletModel::class.java)
            .withName("wallet")
            .to(WalletModelImpl::class.java)
            .singleton()
    }
}
