/*
 * Wires ShoppingCartUpdateRepository to the "Go" WestpowerApi. It installs
 * GoDataSourceShoppingCartBindings, then binds the repository interface to
 * ShoppingCartUpdateRepositoryProvider. That provider receives the named API and the data source
 * from the scope and builds ShoppingCartUpdateRepositoryImpl from them.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.GoDataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl
import toothpick.config.Module

object RepositoriesGoShoppingCartUpdateBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Runs first so the ShoppingCartDataSource needed by the provider's constructor is available
    // in this module.
    GoDataSourceShoppingCartBindings.bindInto(module)
    module.bind(ShoppingCartUpdateRepository::class.java).toProvider(ShoppingCartUpdateRepositoryProvider::class.java)
        .singleton()
  }

  /**
   * Its constructor arguments are supplied by the matching factory class through Toothpick.
   */
  class ShoppingCartUpdateRepositoryProvider @Inject constructor(
      @Named("Go") val westpowerApi: WestpowerApi,
      val shoppingCartDataSource: ShoppingCartDataSource
  ) : Provider<ShoppingCartUpdateRepository> {
    /**
     * Each call creates a fresh ShoppingCartUpdateRepositoryImpl from the two stored dependencies.
     */
    override fun get(): ShoppingCartUpdateRepository = ShoppingCartUpdateRepositoryImpl(
        westpowerApi,
        shoppingCartDataSource
    )
  }
}
