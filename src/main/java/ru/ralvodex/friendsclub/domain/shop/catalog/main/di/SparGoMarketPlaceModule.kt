/*
 * Toothpick module that adds the SparGo catalog repository bindings and makes
 * SparGoCatalogModelImpl a singleton. It then routes SparGoCatalogModel and FilterListModel
 * through SparGoCatalogProvider.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main.di

import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.di.RepositoriesSparGoCatalogBindings
import toothpick.config.Module

class SparGoMarketPlaceModule : Module() {

    init {
        RepositoriesSparGoCatalogBindings.bindInto(this)

        bind(SparGoCatalogModelImpl::class.java).singleton()
        bind(SparGoCatalogModel::class.java).toProvider(SparGoCatalogProvider::class.java)
        // The provider hands back the singleton impl, so lookups of either interface get the same
        // object.
        bind(FilterListModel::class.java).toProvider(SparGoCatalogProvider::class.java)
    }
}
