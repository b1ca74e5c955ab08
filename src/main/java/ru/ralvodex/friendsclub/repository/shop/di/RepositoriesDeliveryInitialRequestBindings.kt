package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepository
import ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepositoryImpl
import toothpick.config.Module

/**
 * Binds DeliveryInitialRequestRepository to DeliveryInitialRequestRepositoryImpl as a singleton
 * and installs nothing else, so any dependencies of the implementation must be bound elsewhere in
 * the scope.
 */
object RepositoriesDeliveryInitialRequestBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    module.bind(DeliveryInitialRequestRepository::class.java).to(DeliveryInitialRequestRepositoryImpl::class.java).singleton()
  }
}
