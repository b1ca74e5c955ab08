package ru.ralvodex.friendsclub.repository.main.di

import app.relay.Utils2
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.main.RProcRepository
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import toothpick.config.Module

/**
 * Passes RProcRepository and RProcRepositoryImpl to Utils2.bindSingleton for the module being
 * configured.
 */
object RepositoriesMainModule : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        Utils2.bindSingleton(module, "module", RProcRepository::class.java, RProcRepositoryImpl::class.java)
    }
}
