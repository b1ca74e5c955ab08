package ru.ralvodex.friendsclub.repository.profile.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.profile.BonusesRepository
import ru.ralvodex.friendsclub.repository.profile.BonusesRepositoryImpl
import toothpick.config.Module

object RepositoriesBonusesBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Binds the BonusesRepository key to BonusesRepositoryImpl as a singleton of the
    // module's scope.
    module.bind(BonusesRepository::class.java).to(BonusesRepositoryImpl::class.java).singleton()
  }

}
