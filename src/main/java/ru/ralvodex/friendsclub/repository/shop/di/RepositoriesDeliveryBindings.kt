/*
 * Installs DataSourceShoppingCartBindings into the given module, then binds DeliveryRepository to
 * DeliveryRepositoryImpl as a singleton, so both sets of bindings end up in one module.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl
import toothpick.config.Module

object RepositoriesDeliveryBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    DataSourceShoppingCartBindings.bindInto(module)
    module.bind(DeliveryRepository::class.java).to(DeliveryRepositoryImpl::class.java).singleton()
  }
}
