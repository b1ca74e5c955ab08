/*
 * Binds CatalogRepository to CatalogRepositoryImpl as a singleton, so every injection point in the
 * scope holding this module receives the same instance.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl
import toothpick.config.Module

object RepositoriesCatalogBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
      module.bind(CatalogRepository::class.java).to(CatalogRepositoryImpl::class.java).singleton()
  }

}
