/*
 * Adds a binding to the given module so that a request for WeeklyCatalogRepository is met with
 * WeeklyCatalogRepositoryImpl, built through its factory.
 */
package ru.ralvodex.friendsclub.repository.sale.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepository
import ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepositoryImpl
import toothpick.config.Module

object RepositoriesWeeklyCatalogBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(WeeklyCatalogRepository::class.java).to(WeeklyCatalogRepositoryImpl::class.java)
    }
}
