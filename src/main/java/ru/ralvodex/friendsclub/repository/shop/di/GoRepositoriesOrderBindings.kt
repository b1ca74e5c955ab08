/*
 * Binds GoOrderRepository to GoOrderRepositoryImpl as a singleton; Toothpick resolves the
 * implementation's own dependencies from the scope that installs this module.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepositoryImpl
import toothpick.config.Module

object GoRepositoriesOrderBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    module.bind(GoOrderRepository::class.java).to(GoOrderRepositoryImpl::class.java).singleton()
  }
}
