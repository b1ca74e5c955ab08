/*
 * Registers BankBindingModel as a singleton named bank_binding, implemented by
 * BankBindingModelImpl, after copying the repository bindings from BankBindingRepositoryBindings
 * into this same module.
 */
package ru.ralvodex.friendsclub.domain.wallet.di

import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModelImpl
import ru.ralvodex.friendsclub.repository.wallet.di.BankBindingRepositoryBindings
import toothpick.config.Module

class DomainBankBindingModule: Module() {
    init {
        BankBindingRepositoryBindings.bindInto(this)
        bind(BankBindingModel::class.java)
            .withName("bank_binding")
            .to(BankBindingModelImpl::class.java)
            .singleton()
    }
}
