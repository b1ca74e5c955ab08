package ru.ralvodex.friendsclub.repository.profile.di

import app.relay.Utils2
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.profile.BonusesRepository
import ru.ralvodex.friendsclub.repository.profile.BonusesRepositoryImpl
import toothpick.config.Module

object RepositoriesBonusesBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Binds the BonusesRepository key to BonusesRepositoryImpl through Utils2.bindSingleton, with
    // "module" passed as given.
    Utils2.bindSingleton(module, "module", BonusesRepository::class.java, BonusesRepositoryImpl::class.java)
  }

}
