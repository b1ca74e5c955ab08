/*
 * Registers the purchases repository and the purchase synchronisation strategy in a Toothpick
 * module. Each interface is mapped to its implementation.
 */
package ru.ralvodex.friendsclub.repository.purchases.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.purchases.PurchaseSynchronizedStrategy
import ru.ralvodex.friendsclub.repository.purchases.PurchaseSynchronizedStrategyImpl
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepository
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl
import toothpick.config.Module

object RepositoriePuchasesBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        // singleton() makes the scope that holds this module reuse one instance for every
        // injection of the interface.
        module.bind(PurchasesRepository::class.java).to(PurchasesRepositoryImpl::class.java).singleton()
        module.bind(PurchaseSynchronizedStrategy::class.java).to(PurchaseSynchronizedStrategyImpl::class.java).singleton()
    }
}
