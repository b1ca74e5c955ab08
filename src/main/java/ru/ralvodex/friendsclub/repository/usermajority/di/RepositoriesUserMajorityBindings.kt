/*
 * Registers UserMajorityRepositoryImpl as the singleton UserMajorityRepository in the module
 * passed to bindInto.
 */
package ru.ralvodex.friendsclub.repository.usermajority.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepository
import ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepositoryImpl
import toothpick.config.Module

object RepositoriesUserMajorityBindings : ToothpickModuleBindings {
  /**
   * The singleton scoping comes from this binding, not from the factory, whose annotation checks
   * are all false.
   */
  override fun bindInto(module: Module) {
    module.bind(UserMajorityRepository::class.java).to(UserMajorityRepositoryImpl::class.java).singleton()
  }
}
