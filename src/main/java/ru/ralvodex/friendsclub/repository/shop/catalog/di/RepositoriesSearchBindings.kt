/*
 * Binds SearchRepository to CatalogRepositoryImpl as a singleton; GoRepositoriesSearchBindings
 * binds the same interface to SparGoCatalogRepositoryImpl instead, so the installed module decides
 * the implementation.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.SearchRepository
import toothpick.config.Module

object RepositoriesSearchBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
      module.bind(SearchRepository::class.java).to(CatalogRepositoryImpl::class.java).singleton()
  }
}
