package ru.ralvodex.friendsclub.repository.main.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.main.RProcRepository
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import toothpick.config.Module

/**
 * Binds RProcRepository to RProcRepositoryImpl as a singleton of the module being configured.
 */
object RepositoriesMainModule : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(RProcRepository::class.java).to(RProcRepositoryImpl::class.java).singleton()
    }
}
