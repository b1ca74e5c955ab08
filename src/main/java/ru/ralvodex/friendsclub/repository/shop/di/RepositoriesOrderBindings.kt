/*
 * Binds ShoppingCartDataSource directly to OnlineShoppingCartDatasourceProvider, instead of
 * installing a data-source bindings module, and then binds OrderRepository to OrderRepositoryImpl
 * as a singleton.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.provider.OnlineShoppingCartDatasourceProvider
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl
import toothpick.config.Module

object RepositoriesOrderBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // providesSingleton applies to the data source the provider returns, so the scope reuses one
    // instance; the singleton() on the next line applies to the OrderRepositoryImpl binding.
    module.bind(ShoppingCartDataSource::class.java).toProvider(OnlineShoppingCartDatasourceProvider::class.java).providesSingleton()
    module.bind(OrderRepository::class.java).to(OrderRepositoryImpl::class.java).singleton()
  }
}
