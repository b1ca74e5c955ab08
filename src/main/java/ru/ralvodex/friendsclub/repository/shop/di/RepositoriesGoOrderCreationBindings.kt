/*
 * Binds GoOrderCreationRepository to its implementation as a singleton. First it installs
 * RepositoriesGoShoppingCartUpdateBindings, which adds the Go shopping-cart data source and the
 * ShoppingCartUpdateRepository bindings.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepository
import ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepositoryImpl
import toothpick.config.Module

object RepositoriesGoOrderCreationBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    RepositoriesGoShoppingCartUpdateBindings.bindInto(module)
    module.bind(GoOrderCreationRepository::class.java).to(GoOrderCreationRepositoryImpl::class.java).singleton()
  }
}
