/*
 * Binds BankBindingRepository to BankBindingRepositoryImpl as a singleton in the module passed in,
 * so every lookup in that module's scope shares one implementation instance.
 */
package ru.ralvodex.friendsclub.repository.wallet.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepository
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl
import toothpick.config.Module

object BankBindingRepositoryBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(BankBindingRepository::class.java).to(BankBindingRepositoryImpl::class.java).singleton()
    }
}
