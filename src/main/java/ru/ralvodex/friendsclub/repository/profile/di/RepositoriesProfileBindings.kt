package ru.ralvodex.friendsclub.repository.profile.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import toothpick.config.Module

object RepositoriesProfileBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Binds the ProfileRepository key to ProfileRepositoryImpl as a singleton of the
    // module's scope.
    module.bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singleton()
  }

}
