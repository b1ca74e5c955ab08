/*
 * Provider that returns the injected SparGoCatalogModelImpl as a SparGoCatalogModel. Each get()
 * call returns that same instance, so every lookup made through one provider shares one model.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class SparGoCatalogProvider @Inject constructor(private val model: SparGoCatalogModelImpl) :
    Provider<SparGoCatalogModel> {
    override fun get(): SparGoCatalogModel {
        return model
    }
}
