/*
 * Adds a binding to the given module so that a request for SaleRepository is met with
 * SaleRepositoryImpl.
 */
package ru.ralvodex.friendsclub.repository.sale.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.sale.SaleRepository
import ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl
import toothpick.config.Module

object RepositoriesSaleBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(SaleRepository::class.java).to(SaleRepositoryImpl::class.java)
    }
}
