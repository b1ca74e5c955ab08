/*
 * Registers one singleton binding, so that any request for SearchRepository in a scope using this
 * module resolves to SparGoCatalogRepositoryImpl.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.catalog.SearchRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import toothpick.config.Module

object GoRepositoriesSearchBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
      module.bind(SearchRepository::class.java).to(SparGoCatalogRepositoryImpl::class.java).singleton()
  }
}
