/*
 * Toothpick module for the catalog main screen: it adds the catalog and delivery initial-request
 * repository bindings to itself, then binds CatalogMainModel to CatalogMainModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main.di

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.di.RepositoriesCatalogBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryInitialRequestBindings
import toothpick.config.Module

class CatalogMainModule : Module() {

    init {
        val repositoryCatalogBindings = RepositoriesCatalogBindings
        repositoryCatalogBindings.bindInto(this)
        val reporitoryDeliveryInternalBindings = RepositoriesDeliveryInitialRequestBindings
        reporitoryDeliveryInternalBindings.bindInto(this)
        // singleton() makes the scope keep one CatalogMainModelImpl, shared by every
        // CatalogMainModel lookup.
        bind(CatalogMainModel::class.java).to(CatalogMainModelImpl::class.java).singleton()
    }
}
