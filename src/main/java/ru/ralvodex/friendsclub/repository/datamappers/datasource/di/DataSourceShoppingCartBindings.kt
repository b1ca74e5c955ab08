package ru.ralvodex.friendsclub.repository.datamappers.datasource.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.provider.OnlineShoppingCartDatasourceProvider
import toothpick.config.Module

object DataSourceShoppingCartBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        // Resolves to shop 1 through OnlineShoppingCartDatasourceProvider. providesSingleton()
        // keeps the first data source for later lookups.
        module.bind(ShoppingCartDataSource::class.java).toProvider(OnlineShoppingCartDatasourceProvider::class.java).providesSingleton()
    }

}
