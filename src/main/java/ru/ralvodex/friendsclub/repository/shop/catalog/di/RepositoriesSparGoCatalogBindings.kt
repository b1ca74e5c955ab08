/*
 * Binds SparGoCatalogRepository to SparGoCatalogRepositoryImpl as a singleton; the same
 * implementation class also backs SearchRepository when GoRepositoriesSearchBindings is installed.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import toothpick.config.Module

object RepositoriesSparGoCatalogBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
      module.bind(SparGoCatalogRepository::class.java).to(SparGoCatalogRepositoryImpl::class.java).singleton()
  }
}
