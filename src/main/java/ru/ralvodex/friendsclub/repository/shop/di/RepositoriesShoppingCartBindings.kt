/*
 * Wires ShoppingCartRepository to the "Online" WestpowerApi. It installs
 * DataSourceShoppingCartBindings, then binds the repository to ShoppingCartRepositoryProvider,
 * which builds ShoppingCartRepositoryImpl. It mirrors GoRepositoriesShoppingCartBindings except
 * for the API name and the data-source module.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl
import toothpick.config.Module

object RepositoriesShoppingCartBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    // Called first so that the ShoppingCartDataSource required by the provider is bound in this
    // module.
    DataSourceShoppingCartBindings.bindInto(module)
    module.bind(ShoppingCartRepository::class.java).toProvider(ShoppingCartRepositoryProvider::class.java).singleton()
  }

  /**
   * Created through its factory, which passes in the "Online" API and the data source from the
   * scope.
   */
  class ShoppingCartRepositoryProvider @Inject constructor(
      @Named("Online") val westpowerApi: WestpowerApi,
      val shoppingCartDataSource: ShoppingCartDataSource
  ) : Provider<ShoppingCartRepository> {
    /**
     * Each call constructs a new ShoppingCartRepositoryImpl from the stored API and data source.
     */
    override fun get(): ShoppingCartRepository = ShoppingCartRepositoryImpl(
        westpowerApi,
        shoppingCartDataSource
    )
  }
}
