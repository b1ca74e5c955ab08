/*
 * Builds a Toothpick module that makes CategoryModel injectable as CategoryModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category.di

import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModel
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModelImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.di.RepositoriesCatalogBindings
import toothpick.config.Module

class CategoryModule : Module() {
    init {
        // Adds the catalog repository bindings to this module, so installing it brings them along
        // too.
        RepositoriesCatalogBindings.bindInto(this)
        // One shared instance is kept per scope that installs this module.
        bind(CategoryModel::class.java).to(CategoryModelImpl::class.java).singleton()
    }
}
