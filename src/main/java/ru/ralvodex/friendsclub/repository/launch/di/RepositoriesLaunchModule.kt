package ru.ralvodex.friendsclub.repository.launch.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import toothpick.config.Module

/**
 * Binds LaunchRepository to LaunchRepositoryImpl as a singleton of the module being configured.
 */
object RepositoriesLaunchModule : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(LaunchRepository::class.java).to(LaunchRepositoryImpl::class.java).singleton()
    }
}
