package ru.ralvodex.friendsclub.repository.profile.di

import app.relay.Utils2
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import toothpick.config.Module

object RepositoriesProfileBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Binds the ProfileRepository key to ProfileRepositoryImpl through Utils2.bindSingleton, with
    // "module" passed as given.
    Utils2.bindSingleton(module, "module", ProfileRepository::class.java, ProfileRepositoryImpl::class.java)
  }

}
