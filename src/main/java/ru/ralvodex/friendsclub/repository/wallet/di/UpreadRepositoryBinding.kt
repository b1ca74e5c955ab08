/*
 * Registers UpreadRepositoryImpl as the singleton implementation of UpreadRepository in the given
 * module, so injections within its scope share one instance.
 */
package ru.ralvodex.friendsclub.repository.wallet.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.wallet.UpreadRepository
import ru.ralvodex.friendsclub.repository.wallet.UpreadRepositoryImpl
import toothpick.config.Module

object UpreadRepositoryBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(UpreadRepository::class.java).to(UpreadRepositoryImpl::class.java).singleton()
    }
}
