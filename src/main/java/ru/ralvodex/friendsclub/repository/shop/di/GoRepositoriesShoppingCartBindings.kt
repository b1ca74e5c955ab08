/*
 * Wires ShoppingCartRepository to the "Go" WestpowerApi. bindInto first installs
 * GoDataSourceShoppingCartBindings, then binds the repository to ShoppingCartRepositoryProvider.
 * Toothpick builds that provider through its factory, which takes both constructor arguments from
 * the scope.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.GoDataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl
import toothpick.config.Module

object GoRepositoriesShoppingCartBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Installed before the repository binding so that the ShoppingCartDataSource required by the
    // provider's constructor is bound in the same module.
    GoDataSourceShoppingCartBindings.bindInto(module)
    module.bind(ShoppingCartRepository::class.java).toProvider(ShoppingCartRepositoryProvider::class.java).singleton()
  }

  /**
   * Holds the two injected dependencies and turns them into a repository on demand.
   */
  class ShoppingCartRepositoryProvider @Inject constructor(
      @Named("Go") val westpowerApi: WestpowerApi,
      val shoppingCartDataSource: ShoppingCartDataSource
  ) : Provider<ShoppingCartRepository> {
    /**
     * Constructs a new ShoppingCartRepositoryImpl from the stored API and data source each time it
     * is called.
     */
    override fun get(): ShoppingCartRepository = ShoppingCartRepositoryImpl(
        westpowerApi,
        shoppingCartDataSource
    )
  }
}
