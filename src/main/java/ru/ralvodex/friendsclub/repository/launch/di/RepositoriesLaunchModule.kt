package ru.ralvodex.friendsclub.repository.launch.di

import app.relay.Utils2
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import toothpick.config.Module

/**
 * Passes LaunchRepository and LaunchRepositoryImpl to Utils2.bindSingleton for the module being
 * configured.
 */
object RepositoriesLaunchModule : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        Utils2.bindSingleton(module, "module", LaunchRepository::class.java, LaunchRepositoryImpl::class.java)
    }
}
