/*
 * Installs DataSourceShoppingCartBindings, then binds DeliveryShopRepository to
 * DeliveryShopRepositoryImpl as a singleton; it follows the same pattern as
 * RepositoriesDeliveryBindings, and both call DataSourceShoppingCartBindings.bindInto on the
 * module they are given.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.DeliveryShopRepository
import ru.ralvodex.friendsclub.repository.shop.DeliveryShopRepositoryImpl
import toothpick.config.Module

object RepositoriesDeliveryShopBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    DataSourceShoppingCartBindings.bindInto(module)
    module.bind(DeliveryShopRepository::class.java).to(DeliveryShopRepositoryImpl::class.java).singleton()
  }
}
