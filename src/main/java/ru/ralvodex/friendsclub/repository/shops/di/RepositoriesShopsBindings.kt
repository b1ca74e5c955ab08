/*
 * Registers a binding in a Toothpick module so that requests for ShopsRepository are served by
 * ShopsRepositoryImpl; bindInto must run on a module before its scope resolves the interface.
 */
package ru.ralvodex.friendsclub.repository.shops.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shops.ShopsRepository
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import toothpick.config.Module

internal object RepositoriesShopsBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(ShopsRepository::class.java).to(ShopsRepositoryImpl::class.java)
    }
}
